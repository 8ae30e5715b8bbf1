/*
 * A plain holder for one promoted app's fields, filled through setters, plus a static list of all
 * items that setAppList swaps in.
 */
package com.sydetro.touchretouch;

import java.util.ArrayList;

/**
 * One promoted app from the app catalog server.
 */
public class AppListItem {
    /**
     * setAppList stores the caller's list itself, so later changes to that list show up here.
     */
    private static ArrayList<AppListItem> appList = new ArrayList<>();

    private String name;
    private String packageName;
    private String image;
    private String bannerImage;
    /**
     * bannerImage, review and installApp have setters but no getters in this class.
     */
    private String review;
    private String installApp;
    private String description;

    public static void setAppList(ArrayList<AppListItem> list) {
        appList = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setInstallApp(String installApp) {
        this.installApp = installApp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
