/*
 * A RecyclerView whose fading edge appears only at the bottom: the top fade strength is fixed at
 * zero, and the bottom keeps RecyclerView's own behaviour.
 */
package com.cynozo.malayalam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 means no top fade is drawn at any scroll position.
     */
    @Override protected float getTopFadingEdgeStrength() {
        return 0;
    }

}
