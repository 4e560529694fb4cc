// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/** Dims everything outside the crop rectangle (or circle) and draws its frame and grid. */
public class OverlayView extends View {
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int freestyleCropMode;
    private int dimmedColor = 0x8c000000;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRows = 2;
    private int gridColumns = 2;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xffffffff);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80ffffff);
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        invalidate();
    }

    /**
     * The mode is stored but nothing reads it, so the frame cannot be resized by touch as uCrop's
     * freestyle mode allows.
     */
    public void setFreestyleCropMode(int mode) { freestyleCropMode = mode; }

    public int getFreestyleCropMode() { return freestyleCropMode; }

    public void setDimmedColor(int color) { dimmedColor = color; invalidate(); }

    public void setCircleDimmedLayer(boolean circle) { circleDimmedLayer = circle; invalidate(); }

    public void setShowCropFrame(boolean show) { showCropFrame = show; invalidate(); }

    public void setCropFrameColor(int color) { framePaint.setColor(color); invalidate(); }

    public void setCropFrameStrokeWidth(int width) { framePaint.setStrokeWidth(width); invalidate(); }

    public void setShowCropGrid(boolean show) { showCropGrid = show; invalidate(); }

    public void setCropGridRowCount(int rows) { gridRows = rows; invalidate(); }

    public void setCropGridColumnCount(int columns) { gridColumns = columns; invalidate(); }

    public void setCropGridColor(int color) { gridPaint.setColor(color); invalidate(); }

    public void setCropGridStrokeWidth(int width) { gridPaint.setStrokeWidth(width); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) return;
        canvas.save();
        clip.reset();
        if (circleDimmedLayer) {
            clip.addCircle(cropRect.centerX(), cropRect.centerY(), Math.min(cropRect.width(), cropRect.height()) / 2f, Path.Direction.CW);
        } else {
            clip.addRect(cropRect, Path.Direction.CW);
        }
        canvas.clipPath(clip, Region.Op.DIFFERENCE);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= gridRows; i++) {
                float y = cropRect.top + cropRect.height() * i / (gridRows + 1);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumns; i++) {
                float x = cropRect.left + cropRect.width() * i / (gridColumns + 1);
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) canvas.drawRect(cropRect, framePaint);
    }
}
