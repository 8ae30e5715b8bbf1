/*
 * Keeps two maps between view and picture coordinates: matrix draws the picture, the mask and the
 * source mark, and inverse turns each touch back into picture coordinates before anything is
 * painted. In modes 1 and 2, strokes paint the mask through maskCanvas, and fill then rebuilds the
 * masked pixels of the picture itself. In mode 3, clone paints the picture from a per-stroke
 * snapshot. The picture must be a mutable bitmap, because clone and fill both write into it.
 */
package com.sydetro.touchretouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Shows the picture scaled to fit and lets the finger work on it. The mask is a bitmap of the
 * picture's size, so strokes are kept in picture coordinates whatever the view's scale.
 * Mode 1 grows the mask until removeMasked(); mode 2 fills each stroke when the finger lifts;
 * mode 3 takes a tap as the source point and copies from it along each later stroke.
 */
public class RetouchView extends View {
    private static final float BRUSH_DP = 30f;

    private Bitmap picture;
    private Bitmap mask;
    private Canvas maskCanvas;
    private Bitmap snapshot;
    private int mode;
    /**
     * Held in picture coordinates; it stays null until a mode 3 tap sets it, and no stroke can
     * clone while it is null.
     */
    private PointF source;
    private float startX, startY, lastX, lastY;
    /**
     * Becomes true once a mode 3 gesture with a source has moved past touch slop; it decides
     * whether lifting the finger sets a new source.
     */
    private boolean stroking;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint brushPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RetouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brushPaint.setColor(Color.RED);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setAlpha(120);
        markPaint.setColor(Color.GREEN);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3f);
    }

    public void setPicture(Bitmap bitmap, int pickMode) {
        picture = bitmap;
        mode = pickMode;
        // A fresh transparent mask of the picture's size replaces any earlier one, so strokes not
        // yet filled are discarded.
        mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mask);
        // Before layout the view has no width and fit does nothing; onSizeChanged runs it again
        // once the sizes are known.
        fit();
        invalidate();
    }

    public Bitmap getPicture() {
        return picture;
    }

    /** Fills every masked pixel from its surroundings and clears the mask. */
    public void removeMasked() {
        // fill reads the mask while writing into the picture, so the mask is cleared only
        // afterwards.
        fill(picture, mask);
        mask.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (picture == null || getWidth() == 0) {
            return;
        }
        // Fits with letterboxing: a 160 x 160 picture in a 1080 x 1920 view gets scale min(6.75,
        // 12) = 6.75 and is shifted down by (1920 - 1080) / 2 = 420.
        float scale = Math.min(getWidth() / (float) picture.getWidth(), getHeight() / (float) picture.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - picture.getWidth() * scale) / 2f, (getHeight() - picture.getHeight() * scale) / 2f);
        matrix.invert(inverse);
        // The brush draws in picture pixels, so dividing by the scale keeps it 30 dp wide on
        // screen: at density 3 and scale 6.75, that is 90 / 6.75 ≈ 13.3 picture pixels.
        brushPaint.setStrokeWidth(BRUSH_DP * getResources().getDisplayMetrics().density / scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null) {
            return;
        }
        canvas.drawBitmap(picture, matrix, null);
        canvas.drawBitmap(mask, matrix, maskPaint);
        if (source != null) {
            float[] p = {source.x, source.y};
            matrix.mapPoints(p);
            canvas.drawCircle(p[0], p[1], 12f, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (picture == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = lastX = p[0];
                startY = lastY = p[1];
                stroking = false;
                if (mode != 3) {
                    // Marking the touchdown point means a tap without any movement still leaves a
                    // dot to fill.
                    maskCanvas.drawPoint(p[0], p[1], brushPaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Modes 1 and 2 extend the mask along the move. Mode 3 starts a stroke only when a
                // source exists and the finger has moved more than touch slop from touchdown;
                // mapRadius turns the picture-space distance back into view pixels, the unit the
                // slop is given in.
                if (mode != 3) {
                    maskCanvas.drawLine(lastX, lastY, p[0], p[1], brushPaint);
                } else if (source != null && (stroking
                        || matrix.mapRadius((float) Math.hypot(p[0] - startX, p[1] - startY))
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    if (!stroking) {
                        stroking = true;
                        // The snapshot is taken once per stroke, so clone reads the pixels as they
                        // were at the stroke's start, not ones it has just painted.
                        snapshot = picture.copy(Bitmap.Config.ARGB_8888, false);
                        lastX = startX;
                        lastY = startY;
                    }
                    clone(p[0], p[1]);
                }
                lastX = p[0];
                lastY = p[1];
                break;
            case MotionEvent.ACTION_UP:
                if (mode == 2) {
                    removeMasked();
                } else if (mode == 3 && !stroking) {
                    // A mode 3 gesture that never started stroking makes its touchdown point the
                    // new source. That covers a plain tap, and also any movement made before a
                    // source exists.
                    source = new PointF(startX, startY);
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Paints the stroke segment with the pixels lying at the source plus the stroke's offset. */
    private void clone(float x, float y) {
        BitmapShader shader = new BitmapShader(snapshot, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix offset = new Matrix();
        // Translating the shader by start - source makes a point p read the snapshot at source +
        // (p - start): with source (10, 10) and start (50, 50), the point (60, 55) copies (20,
        // 15).
        offset.setTranslate(startX - source.x, startY - source.y);
        shader.setLocalMatrix(offset);
        Paint paint = new Paint(brushPaint);
        paint.setShader(shader);
        Canvas canvas = new Canvas(picture);
        canvas.drawLine(lastX, lastY, x, y, paint);
    }

    /**
     * Masked pixels beside known ones take the average of their known neighbours, one layer at a
     * time inward, until none is left.
     */
    static void fill(Bitmap picture, Bitmap mask) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        int[] masked = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(masked, 0, w, 0, 0, w, h);
        // Any non-zero alpha in the mask marks a hole.
        boolean[] hole = new boolean[w * h];
        for (int i = 0; i < hole.length; i++) {
            hole[i] = Color.alpha(masked[i]) != 0;
        }
        int[] layer = new int[w * h];
        int[] colors = new int[w * h];
        int count;
        do {
            count = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (!hole[y * w + x]) {
                        continue;
                    }
                    int r = 0, g = 0, b = 0, known = 0;
                    for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
                        for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
                            int c = pixels[ny * w + nx];
                            if (!hole[ny * w + nx]) {
                                r += Color.red(c);
                                g += Color.green(c);
                                b += Color.blue(c);
                                known++;
                            }
                        }
                    }
                    // A hole with no known neighbour waits for a later pass; if every pixel is
                    // masked, no pass fills anything and the picture is left as it was.
                    if (known > 0) {
                        layer[count] = y * w + x;
                        // Color.rgb makes each filled pixel fully opaque.
                        colors[count++] = Color.rgb(r / known, g / known, b / known);
                    }
                }
            }
            // A pass holds its writes in layer and colors until the scan ends, so a pixel filled
            // in this pass is not used as a neighbour until the next one. In a row with three
            // masked middle pixels, pass one fills the two outer ones from their known sides, and
            // pass two fills the centre from those.
            for (int i = 0; i < count; i++) {
                pixels[layer[i]] = colors[i];
                hole[layer[i]] = false;
            }
        } while (count > 0);
        picture.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
