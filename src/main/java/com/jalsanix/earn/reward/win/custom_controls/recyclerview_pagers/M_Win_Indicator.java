/*
 * Draws a row of page dots under a horizontally scrolling RecyclerView. getItemOffsets reserves a
 * strip below each item, and onDrawOver paints into that strip after the children are drawn. It
 * paints every dot in the inactive colour, then one dot in the active colour on top. The active
 * dot's place comes from how far the first visible item has scrolled off the left edge, eased by
 * an accelerate-decelerate curve, so the dot slides between positions during a swipe.
 */
package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class M_Win_Indicator extends RecyclerView.ItemDecoration {
    /**
     * Sizes are pixels scaled by the system density; at density 2 the margin is 32, dots 8 and
     * gaps 16.
     */
    public final int bottomMargin = (int) (16 * density);
    public final float dotSize = 4 * density;
    public final float dotSpacing = 8 * density;
    public final AccelerateDecelerateInterpolator interpolator;
    public final Paint paint;
    /**
     * Read from the system resources rather than an activity, and static so the instance fields
     * above can use it at construction.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * ARGB colours: the active dot is mostly opaque black, the inactive dots faint black.
     */
    public int activeColor = 0xDE000000;
    public int inactiveColor = 0x33000000;


    /**
     * Dots are drawn as anti-aliased stroked circles with one shared Paint that each draw pass
     * recolours.
     */
    public M_Win_Indicator() {
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.paint = new Paint();
        paint.setStrokeWidth(dotSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    /**
     * Same paint setup, with caller-supplied ARGB colours replacing the defaults.
     */
    public M_Win_Indicator(int activeColor, int inactiveColor) {
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.paint = new Paint();
        paint.setStrokeWidth(dotSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.activeColor = activeColor; // Set the active color
        this.inactiveColor = inactiveColor; // Set the inactive color
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom inset, leaving the strip the dots are drawn in.
        outRect.bottom = bottomMargin;
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // An adapter must be attached, or this throws.
        int itemCount = parent.getAdapter().getItemCount();
        // With five items at density 2, the row is 5×8 + 4×16 = 104 pixels, so on a 1080-wide list
        // it starts at 488.
        float totalLength = dotSize * itemCount + dotSpacing * Math.max(0, itemCount - 1);
        float firstDotLeft = (parent.getWidth() - totalLength) / 2f;

        // center vertically in the allotted space
        float dotCenterY = parent.getHeight() - bottomMargin / 2f;

        // Draw the unselected indicators
        paint.setColor(inactiveColor);
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(
                    firstDotLeft + i * (dotSize + dotSpacing),
                    dotCenterY,
                    dotSize / 2,
                    paint
            );
        }

        // Draw the selected indicator
        LinearLayoutManager layoutManager = ((LinearLayoutManager)parent.getLayoutManager());
        // The layout manager must be a LinearLayoutManager; the first visible item is the page
        // occupying or leaving the left edge.
        int leftItemIndex = layoutManager.findFirstVisibleItemPosition();
        // An empty or not-yet-laid-out list has no position, so only the inactive dots are shown.
        if (leftItemIndex == RecyclerView.NO_POSITION) return;
        View leftItem = layoutManager.findViewByPosition(leftItemIndex);
        int left = leftItem.getLeft();
        int width = leftItem.getWidth();
        leftItem.getRight();
        // Fraction of the first item scrolled off the left edge, eased: left -270 with width 1080
        // gives 0.25, which the curve maps to about 0.15.
        float progress = interpolator.getInterpolation((left * -1) / (float) width);

        paint.setColor(activeColor);

        // Exactly zero only when the item sits at the left edge, so the dot rests on its own
        // index.
        if (progress == 0f) { // not scrolling
            c.drawCircle(
                    firstDotLeft + leftItemIndex * (dotSize + dotSpacing),
                    dotCenterY,
                    dotSize / 2,
                    paint
            );
        } else {
            // Shifts the dot right by progress times one dot-plus-gap step toward the next index;
            // progress 0.5 at density 2 moves it 12 pixels.
            c.drawCircle(
                    dotSpacing * progress
                            + dotSize * progress
                            + (firstDotLeft + leftItemIndex * (dotSize + dotSpacing)),
                    dotCenterY,
                    dotSize / 2,
                    paint
            );
        }
    }
}
