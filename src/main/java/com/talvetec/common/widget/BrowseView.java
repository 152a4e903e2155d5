/*
 * Shows one bitmap through a single Matrix from picture pixels to view pixels, which pinch zoom,
 * one-finger drag and cropping all share. After setImageBitmap, the next draw or crop first
 * centres the whole picture in the view, and from then on only gestures change the matrix.
 * getCroppedBitmap reuses the matrix, shifted and scaled so that the CropView's frame fills a
 * bitmap of the crop size.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows a picture the user moves with one finger and zooms with two, under a CropView; gives
 * back the part inside the crop frame at the crop size.
 */
public class BrowseView extends View {

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaler;
    private Bitmap bitmap;
    /**
     * Set once fit has run for the current bitmap, so later draws keep the user's zoom and pan.
     */
    private boolean fitted;
    private float lastX, lastY;

    public BrowseView(Context context) {
        this(context, null);
    }

    public BrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers still.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitted = false;
        invalidate();
    }

    private void fit() {
        // Width 0 means the view has no layout yet, and fitted stays false so a later draw or crop
        // tries again.
        if (bitmap == null || getWidth() == 0 || fitted) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fitted = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fit();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // There is no panning during a pinch or with several fingers down, but lastX and
                // lastY still update below so the next drag does not jump.
                if (event.getPointerCount() == 1 && !scaler.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting finger is still in this event, so a finger that stays is at index 1
                // if index 0 lifts, else at 0. That finger is index 0 on the next move.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    /** The picture inside the crop view's frame, scaled to the crop size. */
    public Bitmap getCroppedBitmap(CropView cropView) {
        fit();
        RectF frame = cropView.getFrame();
        // getLeft and getTop are parent-relative, so this puts the frame in this view's
        // coordinates when both views share a parent.
        frame.offset(cropView.getLeft() - getLeft(), cropView.getTop() - getTop());
        Bitmap out = Bitmap.createBitmap(cropView.getCropWidth(), cropView.getCropHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null && frame.width() > 0 && frame.height() > 0) {
            Matrix m = new Matrix(matrix);
            // Example: a frame at (40, 200) sized 800×400 with a 400×200 crop shifts the picture
            // by (-40, -200), then scales it by 0.5.
            m.postTranslate(-frame.left, -frame.top);
            m.postScale(out.getWidth() / frame.width(), out.getHeight() / frame.height());
            new Canvas(out).drawBitmap(bitmap, m, paint);
        }
        return out;
    }
}
