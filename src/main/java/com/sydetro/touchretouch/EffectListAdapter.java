/*
 * Reuses the sticker grid's square cell and adds the colour filter for the row's position, so each
 * thumbnail previews the effect that position stands for.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's effect list: one drawable per entry, shown with the effect of its position
 * (0 the original, n effect n).
 */
public class EffectListAdapter extends StickerGridAdapter {
    public EffectListAdapter(Context context, ArrayList<Integer> drawables) {
        super(context, drawables);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) super.getView(position, convertView, parent);
        // The cast holds because StickerGridAdapter.getView returns an ImageView; positions above
        // 22 throw in ImageEffects.
        ImageEffects.applyEffect(view, position);
        return view;
    }
}
