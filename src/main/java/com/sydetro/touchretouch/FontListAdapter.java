/*
 * Builds one typeface per asset font file at construction, then serves rows that label each file
 * by its name without the extension, drawn in that file's own typeface.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text dialog's font list: each font file name under assets, drawn in that font.
 */
public class FontListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontFileNames;
    private final Typeface[] typefaces;

    public FontListAdapter(Context context, String[] fontFileNames) {
        this.context = context;
        this.fontFileNames = fontFileNames;
        // Typefaces are created once here, parallel to fontFileNames by index, so scrolling reuses
        // them instead of reading the assets again for every row.
        this.typefaces = new Typeface[fontFileNames.length];
        for (int i = 0; i < fontFileNames.length; i++) {
            typefaces[i] = Typeface.createFromAsset(context.getAssets(), fontFileNames[i]);
        }
    }

    @Override
    public int getCount() {
        return fontFileNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFileNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String name = fontFileNames[position];
        // Cuts at the last dot: "title.ttf" shows "title" and "my.font.otf" shows "my.font"; every
        // name must contain a dot, or substring gets -1 and throws.
        view.setText(name.substring(0, name.lastIndexOf('.')));
        view.setTypeface(typefaces[position]);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        return view;
    }
}
