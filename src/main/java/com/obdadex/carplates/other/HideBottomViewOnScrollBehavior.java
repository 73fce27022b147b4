/*
 * Slides a bottom view out of sight when content scrolls with a positive vertical delta and back
 * in on a negative one. onLayoutChild records how far to move it, and onNestedScroll picks a
 * direction using the tracked state. The hide and show paths animate translationY and keep the
 * running animator, so a reverse move can cancel it first. Only vertical-only nested scrolls are
 * accepted.
 */
package com.obdadex.carplates.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;

public class HideBottomViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Slide distance in pixels, recomputed on every layout as measured height plus bottom margin.
     */
    private int offset = 0;
    /**
     * Starts as visible, so the first positive scroll delta hides the view.
     */
    private int state = STATE_SCROLLED_UP;

    private ViewPropertyAnimator animator;

    public HideBottomViewOnScrollBehavior() {
    }

    public HideBottomViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        offset = child.getMeasuredHeight();
        // The cast requires MarginLayoutParams, which CoordinatorLayout's params extend. For
        // example, a height of 56 and a margin of 16 give an offset of 72, moving the view fully
        // below its resting place.
        offset += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The state checks keep repeated deltas in one direction from restarting the same
        // animation on every scroll event.
        if (state != STATE_SCROLLED_DOWN && dyConsumed > 0) {
            hideView(child);
        } else if (state != STATE_SCROLLED_UP && dyConsumed < 0) {
            showView(child);
        }
    }

    private static final int STATE_SCROLLED_DOWN = 1;
    private static final int STATE_SCROLLED_UP = 2;

    private void hideView(View view) {
        if (animator != null) {
            // Cancelling first lets the reverse animation start from the current position instead
            // of competing with the old one.
            animator.cancel();
            view.clearAnimation();
        }

        // State flips before animating, so scroll events during the animation already see the new
        // direction.
        state = STATE_SCROLLED_DOWN;

        // Hiding takes 175 ms and showing takes 225 ms, each with its own material interpolator.
        animateTranslation(view, offset, 175L,
                AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR);
    }

    private void showView(View view) {
        if (animator != null) {
            animator.cancel();
            view.clearAnimation();
        }

        state = STATE_SCROLLED_UP;

        animateTranslation(view, 0, 225L,
                AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    }

    private void animateTranslation(View view, int value, long duration, TimeInterpolator interpolator) {
        animator = view.animate()
                .translationY(value)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared on end, so the next hide or show only cancels an animator that
                        // is still running.
                        animator = null;
                    }
                });
    }
}
