package app.ui2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Page indicator appearance
	 */
	private final int	 activeColor	  = 0xFFFFFFFF;
	private final int	 inactiveColor	  = 0x66FFFFFF;
	/**
	 * density is static, so it is set before these instance fields are initialised even though it
	 * is declared further down. At density 2, the dot is 32 px, the spacing 8 px and the stroke 4
	 * px.
	 */
	private final int	 bottomOffset	  = (int) (this.density * 64 / 4);
	private final float strokeWidth   = this.density * 2;
	private final float dotSize        = this.density * 64 / 4;
	private final float dotSpacing     = this.density * 4;

	/**
	 Interpolator to control dot animation
	 */
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	/**
	 Reusable painting variables
	 */
	private final Paint paint = new Paint();

	public PageIndicatorDecoration() {
		// Prepare reusable paint
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		// Set bottom margin to draw page indicator
		outRect.bottom = bottomOffset;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		int itemCount = parent.getAdapter().getItemCount();

		// Width of all the dots including spacing between them
		float itemsWidth = (itemCount * dotSize) + (Math.max(0, itemCount - 1) * dotSpacing);

		// X-start position so that the whole view is centered horizontally
		float startX = (parent.getMeasuredWidth() - itemsWidth) / 2.0f;

		// Y-position at the bottom of the view
		float positionY = parent.getHeight() - (bottomOffset / 2.0f);

		// First of all, draw inactive dots
		drawInactiveDots(c, startX, positionY, itemCount);

		float activePosition = startX;

		// Now retrieve current position from the layout manager, draw active dot over inactive one
		LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
		int                 position      = layoutManager.findFirstVisibleItemPosition();
		// A position of -1 leaves only the inactive dots.
		if (position != -1) {
			// Find a View by position
			View currentView = layoutManager.findViewByPosition(position);

			int   left   = currentView.getLeft();
			int   width  = currentView.getWidth();

			// Calculate partial position offset
			float offset = -left / (float)width;

			drawActiveDots(c, activePosition, positionY, position, interpolator.getInterpolation(offset), itemCount);
		}
	}

	/**
	 * Each dot is a round-capped line dotSize long, followed by dotSpacing.
	 */
	private void drawInactiveDots(Canvas c, float startX, float positionY, int itemCount) {
		// Set color of the inactive dots
		paint.setColor(inactiveColor);

		// Width of item indicator including padding
		final float itemWidth = dotSize + dotSpacing;

		for (int i = 0; i < itemCount; i++) {
			c.drawLine(startX, positionY, startX + dotSize, positionY, paint);
			startX += itemWidth;
		}
	}

	/**
	 * These are system-wide display metrics, read once when the class loads.
	 */
	private static final float density = Resources.getSystem().getDisplayMetrics().density;

	/**
	 * While scrolling, the current dot shrinks from its left end by offset * dotSize and the next
	 * dot grows by the same length. The last item has no next dot.
	 */
	private void drawActiveDots(Canvas c, float startX, float startY, int currentPosition, float offset, int itemCount) {
		// Width of item indicator including padding
		final float itemWidth = dotSize + dotSpacing;

		// Set color of the active dots
		paint.setColor(activeColor);

		// Draw the filled-in part of active dot
		if (offset == 0) {
			float cx = startX + (itemWidth * currentPosition);
			c.drawLine(cx, startY, cx + dotSize, startY, paint);
		} else {
			float cx      = startX + (itemWidth * currentPosition);
			// This local shadows the field, so the full length is read as this.dotSize.
			float dotSize = this.dotSize * offset;
			c.drawLine(cx + dotSize, startY, cx + this.dotSize, startY, paint);

			if (currentPosition < itemCount - 1) {
				cx += itemWidth;
				c.drawLine(cx, startY, cx + dotSize, startY, paint);
			}
		}
	}
}
