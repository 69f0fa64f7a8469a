package android.library.core.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same padding, in pixels, on every side of each item.
 */
public class PaddingDecor extends RecyclerView.ItemDecoration {
    private final int mPadding;

    public PaddingDecor(int padding) {
        mPadding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mPadding, mPadding, mPadding, mPadding);
    }
}
