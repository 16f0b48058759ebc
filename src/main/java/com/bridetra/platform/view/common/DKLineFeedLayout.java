/*
 * Subclasses DKFlowLayout with only the XML-inflation constructor, so all of its layout behaviour
 * is inherited unchanged.
 */
package com.bridetra.platform.view.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 换行排列的卡片列表，即 DKFlowLayout
 */
public class DKLineFeedLayout extends DKFlowLayout {

    public DKLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
