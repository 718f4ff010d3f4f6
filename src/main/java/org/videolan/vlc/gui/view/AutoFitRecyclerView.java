/*
 * A RecyclerView that creates and owns its GridLayoutManager and, on every measure, sets the span
 * count to how many minimum-width columns fit in the measured width, never fewer than one.
 */
package org.videolan.vlc.gui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A grid that sets its own GridLayoutManager and fits the number of columns to its width.
 */
public class AutoFitRecyclerView extends RecyclerView {

    /** Smallest width of one column, in dp. */
    private static final int COLUMN_WIDTH_DP = 150;

    private final GridLayoutManager mGridLayoutManager;

    public AutoFitRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts with a single span; the real count is set in onMeasure once the width is known.
        mGridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(mGridLayoutManager);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mGridLayoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int columnWidth = (int) (COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density);
        // Example: at density 2.0 a column is 300 px, so a 1080 px width gives 1080 / 300 = 3
        // spans; a width under 300 px divides to 0, which max raises to 1.
        mGridLayoutManager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
    }
}
