package com.garlanor.posclient.ui.component;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its drawable to cover the frame at a fixed aspect ratio, aligned to the
 * top and centred horizontally, so any overflow is cut at the bottom and evenly at the sides.
 */
public class BottomCropImage extends ImageView
{
    public BottomCropImage(Context context) {
        super(context);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // MATRIX is required so the matrix built in setFrame is used. Other scale types replace
        // it.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Mantain the aspect ratio, cut off the bottom of the drawable (if
     * neccessary).
     */
    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight,
                               int frameBottom) {
        // No image yet: nothing to scale, the matrix is built at the next layout after one is set.
        if (getDrawable() == null) {
            return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
        }
        float frameWidth = frameRight - frameLeft;
        float frameHeight = frameBottom - frameTop;
        float drawableWidth = getDrawable().getIntrinsicWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();

        float scaleFactor = 1;

        // Scale drawable to fill the frame width - ensures no whitespace on
        // either side.
        if (frameWidth > drawableWidth || frameHeight > drawableHeight) {
            // Example: a 1080x600 frame and a 540x400 drawable give max(2.0, 1.5) = 2.0, so the
            // drawable becomes 1080x800 and 200 px is cut at the bottom. A drawable at least as
            // large as the frame in both dimensions keeps scale 1.
            scaleFactor = Math.max(frameWidth / drawableWidth, frameHeight
                    / drawableHeight);
        }

        float scaledWidth = scaleFactor * drawableWidth;
        // This is negative when the scaled width exceeds the frame, which splits the overflow
        // evenly between left and right.
        float translateX = (frameWidth - scaledWidth) / 2;

        // Use the same scale factor for x and y to mantain aspect ratio, top
        // align, and center horizontally.
        Matrix scaleMatrix = getImageMatrix();
        scaleMatrix.setScale(scaleFactor, scaleFactor, 0, 0);
        scaleMatrix.postTranslate(translateX, 0);

        setImageMatrix(scaleMatrix);
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }
}
