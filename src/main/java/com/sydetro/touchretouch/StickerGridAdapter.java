/*
 * Serves drawable resource ids as square image cells and reuses a recycled view only when it is an
 * ImageView; EffectListAdapter builds on this and relies on the ImageView it returns.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker dialog's grid: one cell per sticker drawable.
 */
public class StickerGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> stickers;

    public StickerGridAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 72 dp in pixels, computed for every cell: at density 2 each cell is 144 x 144.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        // Cells of an AbsListView take AbsListView.LayoutParams, and the size is set again on
        // reused views as well.
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setPadding(6, 6, 6, 6);
        view.setImageResource(stickers.get(position));
        return view;
    }
}
