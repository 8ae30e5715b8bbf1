/*
 * Static fields shared across activities: one screen assigns a value before starting the next,
 * which reads it, and the values last as long as the process. scanCreations fills the list of
 * saved pictures from a folder.
 */
package com.sydetro.touchretouch;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

/**
 * State the screens hand to each other, and the app's fixed settings.
 */
public final class AppConfig {
    /** The creations folder, under external storage. */
    public static String folderName = "TouchEraser";
    public static String shareText = "Edited with Touch Eraser Photo Retouch.";
    public static String appLinkPrefix = "https://play.google.com/store/apps/details?id=";

    /** 1 remove object, 2 quick remove, 3 clone, 4 tutorials. */
    public static int pickMode;

    /** The picture the photo editor opens, as a URI string. */
    public static String imageUri;
    /** The picture handed to the adjust screen, and its result handed back. */
    public static Bitmap adjustBitmap;
    /** The saved picture and its path, shown and shared by the share screen. */
    public static Bitmap editedBitmap;
    public static String savedImagePath;

    public static ArrayList<TemperatureColor> temperatureColors = new ArrayList<>();
    public static int brightness;
    public static int contrast;

    /** Paths of the saved pictures. */
    public static ArrayList<String> creationList = new ArrayList<>();

    private AppConfig() {
    }

    /**
     * Adds the path of each picture file in the folder to creationList.
     */
    public static void scanCreations(File folder) {
        // listFiles returns null when the folder is missing or isn't a directory, and then nothing
        // is added.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes the extension test ignore case, so .JPG counts. Paths are
            // appended to what the list already holds, in the order listFiles returns them.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                creationList.add(file.getAbsolutePath());
            }
        }
    }
}
