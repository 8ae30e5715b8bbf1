/*
 * Reuses StickerView for drawing and touch, and adapts its listener so that callbacks carry a
 * CustomTextView.
 */
package com.calterix.toucheraser.TextDemo;

import android.content.Context;

import com.calterix.toucheraser.Activity.StickerView;

/**
 * A text item on the editor canvas: the text is drawn into a bitmap and handled exactly like a
 * sticker, only reported through its own listener type.
 */
public class CustomTextView extends StickerView
{
    public interface OperationListener
    {
        void onDelete();

        void onEdit(CustomTextView view);

        void onTop(CustomTextView view);
    }

    public CustomTextView(Context context)
    {
        super(context);
    }

    /**
     * This overloads rather than overrides the inherited setter, because the parameter type
     * differs. The casts hold because StickerView only ever passes itself, which here is a
     * CustomTextView.
     */
    public void setOperationListener(final OperationListener operationListener)
    {
        super.setOperationListener(new StickerView.OperationListener()
        {
            @Override
            public void onDelete()
            {
                operationListener.onDelete();
            }

            @Override
            public void onEdit(StickerView view)
            {
                operationListener.onEdit((CustomTextView) view);
            }

            @Override
            public void onTop(StickerView view)
            {
                operationListener.onTop((CustomTextView) view);
            }
        });
    }
}
