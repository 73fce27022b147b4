/*
 * Behaviour for an extended floating action button in a CoordinatorLayout. It shrinks the button
 * while content scrolls with a positive vertical delta and extends it on a negative one. The
 * framework calls onStartNestedScroll first, and only a vertical-only scroll is accepted, which
 * lets onNestedScroll receive the deltas. Both callbacks forward to public methods, so a subclass
 * can override those to change the rule.
 */
package com.obdadex.carplates.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class FabViewOnScrollBehavior<V extends ExtendedFloatingActionButton> extends CoordinatorLayout.Behavior<V> {

    public FabViewOnScrollBehavior() {
    }

    public FabViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        return shouldStartScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        updateFabOnScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void updateFabOnScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Zero vertical movement leaves the button unchanged. Opposite directions call shrink and extend.
        if (dyConsumed > 0) {
            child.shrink();
        } else if (dyConsumed < 0) {
            child.extend();
        }
    }

    public boolean shouldStartScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Equality rather than a bit test, so a scroll reporting both axes is refused and gets no
        // onNestedScroll calls.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
