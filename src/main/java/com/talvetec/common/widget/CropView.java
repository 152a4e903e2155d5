package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over a BrowseView: a centred window of the crop size's proportions, the
 * rest dimmed. setCropSize gives the size (pixels) of the cropped picture.
 */
public class CropView extends View {

    private final Paint dim = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cropWidth = 1;
    private int cropHeight = 1;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropSize(int width, int height) {
        cropWidth = Math.max(1, width);
        cropHeight = Math.max(1, height);
        invalidate();
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    /** The window, in this view's coordinates: 80% of the view at most, of the crop proportions. */
    public RectF getFrame() {
        float maxW = getWidth() * 0.8f;
        float maxH = getHeight() * 0.8f;
        float w = maxW;
        float h = w * cropHeight / cropWidth;
        if (h > maxH) {
            h = maxH;
            w = h * cropWidth / cropHeight;
        }
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF f = getFrame();
        canvas.drawRect(0, 0, getWidth(), f.top, dim);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, f.top, f.left, f.bottom, dim);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, dim);
        canvas.drawRect(f, border);
    }
}
