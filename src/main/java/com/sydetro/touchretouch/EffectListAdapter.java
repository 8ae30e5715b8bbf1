package com.sydetro.touchretouch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's effect list: one drawable per entry, shown with the effect of its position
 * (0 the original, n effect n).
 */
public class EffectListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList drawables;

    public EffectListAdapter(Context context, ArrayList drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object getItem(int position) {
        return drawables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setPadding(4, 4, 4, 4);
        view.setImageResource((Integer) drawables.get(position));
        ImageEffects.applyEffect(view, position);
        return view;
    }
}
