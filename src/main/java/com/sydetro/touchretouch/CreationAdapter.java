/*
 * Shows a list of file paths as a grid and decodes a reduced thumbnail for each path on every
 * getView call. The list is the same object the caller passed in. Deleting an item removes the
 * file and the path from that list, refreshes the grid, and notifies the context when it
 * implements Callback.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calterix.toucheraser.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved pictures: each item shows the picture's thumbnail and a delete control that
 * removes the file and its entry from the list.
 */
public class CreationAdapter extends BaseAdapter {

    /** Told after an item was removed, so the host can update its empty state. */
    public interface Callback {
        void onItemsChanged();
    }

    private static final int THUMB_SIZE = 256;

    private final Context context;
    private final ArrayList<String> paths;

    /** The context is the callback when it implements Callback. */
    public CreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false);
        }
        final String path = paths.get(position);
        ImageView thumb = (ImageView) view.findViewById(R.id.iv_creation_thumb);
        // The thumbnail is decoded on the UI thread each time a row is bound; a missing or
        // unreadable file decodes to null, which leaves the image empty.
        thumb.setImageBitmap(decodeThumbnail(path));
        // A new listener is set on every bind, so a recycled row always deletes the path it
        // currently shows.
        view.findViewById(R.id.tv_creation_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new File(path).delete();
                // The first entry equal to this path is removed, whatever the file deletion
                // returned.
                paths.remove(path);
                notifyDataSetChanged();
                if (context instanceof Callback) {
                    ((Callback) context).onItemsChanged();
                }
            }
        });
        return view;
    }

    /** Decodes the picture at a power-of-two reduction no smaller than THUMB_SIZE. */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles while both halved sides would still be at least THUMB_SIZE. Example: 1024x768
        // passes at sample 1 (512 and 384) but fails at sample 2 (256 and 192), so the sample is 2
        // and the thumbnail is 512x384.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // A picture with either side already under 512 keeps sample 1 and is decoded at full size.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
