/*
 * A CoordinatorLayout behavior that slides its child off the bottom edge while content scrolls
 * down and slides it back while content scrolls up. onLayoutChild records how far the child must
 * travel, onStartNestedScroll accepts vertical nested scrolls only, and onNestedScroll chooses
 * hide or show from the sign of the consumed vertical delta. Each transition cancels any running
 * animator before starting a new translationY animation. The state field stops repeated deltas in
 * one direction from restarting the animation.
 */
package com.obdadex.carplates;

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
     * Holds the most recently started animation so a change of direction can cancel it mid-slide;
     * null until the first hide or show.
     */
    ViewPropertyAnimator animator;
    private int viewHeight = 0;
    private int visibilityState = STATE_SHOW;

    private static final int STATE_HIDE = 1;
    private static final int STATE_SHOW = 2;
    private static final int ENTER_ANIMATION_DURATION = 225;
    private static final int EXIT_ANIMATION_DURATION = 175;

    public HideBottomViewOnScrollBehavior() {}

    public HideBottomViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        viewHeight = child.getMeasuredHeight();
        // Adding the bottom margin lets the hidden translation carry the view fully past the edge,
        // e.g. a 56px view with an 8px margin moves 64px.
        viewHeight += ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed,
                                int dxUnconsumed, int dyUnconsumed) {
        // Positive dyConsumed means content scrolled down. The state check lets only the first
        // callback in a direction animate; later ones in the same direction match neither branch.
        if (visibilityState != STATE_HIDE && dyConsumed > 0) {
            hideView(child);
        } else if (visibilityState != STATE_SHOW && dyConsumed < 0) {
            showView(child);
        }
    }

    /**
     * The test is equality, so a scroll reporting both axes is not accepted.
     */
    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            V child,
            View directTargetChild,
            View target,
            int axes) {
        // only vertical scrolling
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    private void hideView(V view) {
        // Cancelling first stops a half-finished slide, so the new animation starts from wherever
        // the view currently is.
        if (animator != null) {
            animator.cancel();
            view.clearAnimation();
        }

        visibilityState = STATE_HIDE;
        animateTranslation(view, viewHeight, EXIT_ANIMATION_DURATION, AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR);
    }

    private void showView(V view) {
        if (animator != null) {
            animator.cancel();
            view.clearAnimation();
        }

        visibilityState = STATE_SHOW;
        animateTranslation(view, 0, ENTER_ANIMATION_DURATION, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    }

    private void animateTranslation(V view, int targetTranslationY, long duration, TimeInterpolator interpolator) {
        // translationY is an absolute target: hide always heads to viewHeight and show to 0,
        // whatever position a cancelled animation left behind.
        animator = view.animate()
                .translationY(targetTranslationY)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new HideBottomAnimatorListener(this));
    }
}
