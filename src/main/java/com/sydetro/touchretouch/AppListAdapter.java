/*
 * Binds AppListItem entries into rows inflated from the layout resource given to the constructor,
 * and reuses convertView when there is one. The name and description are set directly. The icon is
 * requested by URL from the shared Volley ImageLoader, whose listener shows the placeholder while
 * loading and the same placeholder on failure.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calterix.toucheraser.R;
import com.calterix.toucheraser.SFT.MyApplication;

import java.util.ArrayList;

/**
 * Rows of promoted apps: icon, name and description. Icons load through the application's
 * ImageLoader.
 */
public class AppListAdapter extends ArrayAdapter<AppListItem> {
    private final int resource;

    public AppListAdapter(Context context, int resource, ArrayList<AppListItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the list adds the row itself.
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        AppListItem item = getItem(position);
        ImageView icon = (ImageView) row.findViewById(R.id.app_icon);
        TextView name = (TextView) row.findViewById(R.id.app_name);
        TextView description = (TextView) row.findViewById(R.id.app_desc);
        name.setText(item.getName());
        description.setText(item.getDescription());
        // A recycled row still shows the previous icon until the new one arrives.
        icon.setImageResource(R.drawable.app_icon_placeholder);
        ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
        // The listener is tied to this ImageView, so it fills whichever row the view belongs to
        // when the response arrives.
        imageLoader.get(item.getImage(), ImageLoader.getImageListener(icon,
                R.drawable.app_icon_placeholder, R.drawable.app_icon_placeholder));
        return row;
    }
}
