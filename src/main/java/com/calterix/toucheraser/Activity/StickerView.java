/*
 * Shows one bitmap placed by a Matrix that maps bitmap pixels to view coordinates, and lets the
 * user drag it or, while in edit, resize, rotate or delete it through the corner handles.
 * setBitmap or setImageResource supplies the picture, and the first placement waits until both a
 * bitmap and a view size exist before centring it. The down event picks a mode, and each move
 * event changes the matrix according to that mode. Drawing, the frame, the handles and every hit
 * test read the same matrix, so they always agree with what is shown.
 */
package com.calterix.toucheraser.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture laid over the editor canvas. It covers its parent but only answers touches on its
 * picture and, while in edit, on its two handles: the red dot at the top-left corner deletes it,
 * the blue dot at the bottom-right corner resizes and rotates it around its centre.
 */
public class StickerView extends View
{
    /**
     * Callbacks raised from touch handling: onDelete fires only from the delete handle, and onEdit
     * then onTop fire together whenever a touch lands on the picture or on the resize handle.
     */
    public interface OperationListener
    {
        void onDelete();

        void onEdit(StickerView view);

        void onTop(StickerView view);
    }

    /**
     * Chosen on ACTION_DOWN and kept until ACTION_UP or ACTION_CANCEL; it decides what each
     * ACTION_MOVE does.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    private Bitmap bitmap;
    /**
     * Every move, resize and rotation is appended with post calls, so the matrix holds the sum of
     * all gestures since the last placement.
     */
    private final Matrix matrix = new Matrix();
    /**
     * True once the first centring has run for the current bitmap, so later size changes or draws
     * don't undo the user's placement.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener operationListener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float minSize;

    private int mode = MODE_NONE;
    private float lastX, lastY;

    public StickerView(Context context)
    {
        super(context);
        // Both sizes are dp turned into pixels: at density 2 the handle radius is 24px and the
        // smallest allowed diagonal is 48px.
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        minSize = 24 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        // Clearing placed lets a new bitmap be centred afresh; when the view has no size yet,
        // placeInCentre returns early and onSizeChanged or onDraw does the centring later.
        placed = false;
        placeInCentre();
        invalidate();
    }

    /**
     * Draws the drawable into a bitmap at its own size, or at 100dp square for drawables without
     * one (such as XML shapes).
     */
    public void setImageResource(int resId)
    {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        int fallback = Math.round(100 * getResources().getDisplayMetrics().density);
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        // ARGB_8888 keeps the drawable's transparent areas transparent on the canvas.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(result));
        setBitmap(result);
    }

    public void setInEdit(boolean inEdit)
    {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener)
    {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    /** First placement: centred in the view, shrunk to at most half of it. */
    private void placeInCentre()
    {
        // Runs at most once per bitmap, and only with a measured size, because the scale below
        // divides by the sizes.
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0)
        {
            return;
        }
        // The outer min with 1 means the picture is never enlarged. Example: a 1080x1920 view and
        // an 800x600 bitmap give 540/800 = 0.675 and 960/600 = 1.6, so the scale is 0.675, the
        // picture is 540x405, and it is moved by (270, 757.5).
        float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(),
                getHeight() / 2f / bitmap.getHeight()));
        matrix.reset();
        // Scaling comes before the translation, so the offset is worked out in already scaled
        // pixels.
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /** The picture's corners in view coordinates: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners()
    {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // In the returned array c[0],c[1] is where the delete handle sits and c[4],c[5] is where
        // the resize handle sits.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    private float[] centre()
    {
        // Scaling and rotating about this mapped point leave it fixed, so it stays the same pivot
        // through a whole resize gesture.
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (bitmap == null)
        {
            return;
        }
        // Also catches the case where the size arrived before the bitmap and no further
        // onSizeChanged follows.
        placeInCentre();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit)
        {
            float[] c = corners();
            // Joins each corner to the next and wraps from the last back to the first, so the
            // frame follows the rotated outline rather than an axis-aligned box.
            for (int i = 0; i < 4; i++)
            {
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], framePaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, resizePaint);
        }
    }

    private boolean onHandle(float x, float y, float hx, float hy)
    {
        // The touch area is half again wider than the drawn dot: with a 24px radius, a touch
        // within 36px of the centre counts.
        float reach = handleRadius * 1.5f;
        return (x - hx) * (x - hx) + (y - hy) * (y - hy) <= reach * reach;
    }

    private boolean onPicture(float x, float y)
    {
        // Mapping the touch back into bitmap pixels keeps the test exact for a rotated or scaled
        // picture; a matrix that can't be inverted, such as one scaled to zero, counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse))
        {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (bitmap == null)
        {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete handle is tested first, so it wins where it overlaps the picture.
                // That touch is consumed without bringing the view forward, and mode stays
                // MODE_NONE so the rest of the gesture does nothing.
                if (inEdit && onHandle(x, y, c[0], c[1]))
                {
                    mode = MODE_NONE;
                    if (operationListener != null)
                    {
                        operationListener.onDelete();
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, c[4], c[5]))
                {
                    mode = MODE_RESIZE;
                }
                else if (onPicture(x, y))
                {
                    mode = MODE_DRAG;
                }
                else
                {
                    // Returning false on a miss lets the touch reach views underneath, since this
                    // view covers its whole parent.
                    mode = MODE_NONE;
                    return false;
                }
                // The starting point for the first move's delta.
                lastX = x;
                lastY = y;
                bringToFront();
                if (operationListener != null)
                {
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG)
                {
                    // lastX and lastY are updated after every move, so each translation is only
                    // the step since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                else if (mode == MODE_RESIZE)
                {
                    resizeAndRotate(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean active = mode != MODE_NONE;
                mode = MODE_NONE;
                return active;
            default:
                return mode != MODE_NONE;
        }
    }

    /** Scales and turns the picture around its centre so the handle follows the finger. */
    private void resizeAndRotate(float x, float y)
    {
        float[] centre = centre();
        float lastDx = lastX - centre[0], lastDy = lastY - centre[1];
        float dx = x - centre[0], dy = y - centre[1];
        float lastLength = (float) Math.hypot(lastDx, lastDy);
        float length = (float) Math.hypot(dx, dy);
        // A finger exactly on the centre has no length or direction to compare against, so that
        // event changes nothing.
        if (lastLength == 0 || length == 0)
        {
            return;
        }
        // Example: centre (500,500), previous finger (600,500), new finger (500,700). The lengths
        // 100 and 200 give scale 2, and the angle goes from 0 to 90 degrees, so the picture
        // doubles in size and turns a quarter turn clockwise on screen.
        float scale = length / lastLength;
        float[] c = corners();
        float diagonal = (float) Math.hypot(c[4] - c[0], c[5] - c[1]);
        // Only a change that would make the handle-to-handle diagonal shorter than minSize is
        // refused; growth has no limit.
        if (diagonal * scale >= minSize)
        {
            matrix.postScale(scale, scale, centre[0], centre[1]);
        }
        // Rotation is applied even when the scale was refused, so at its minimum size the picture
        // still turns with the finger.
        double turn = Math.atan2(dy, dx) - Math.atan2(lastDy, lastDx);
        matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
    }
}
