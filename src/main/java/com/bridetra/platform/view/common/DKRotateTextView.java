/*
 * A TextView whose drawing is rotated 45 degrees clockwise about its own centre, while measuring
 * and layout still use the unrotated bounds.
 */
package com.bridetra.platform.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 斜放在角上的文字（如支付方式的折扣）
 */
public class DKRotateTextView extends TextView {

    private static final float ANGLE = 45;

    public DKRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring around the rotation keeps it from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.rotate(ANGLE, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
