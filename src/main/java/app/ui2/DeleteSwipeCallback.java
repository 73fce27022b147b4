/*
 * Serves as a base RecyclerView swipe callback, where a subclass supplies the drag and swipe
 * directions and handles the swipe itself. While a row is drawn during a swipe, it fades the row
 * and paints a tinted delete icon near the row's right edge. Moving rows by drag is refused.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import com.obdadex.carplates.R;

public abstract class DeleteSwipeCallback extends ItemTouchHelper.SimpleCallback {
    final Drawable deleteIcon;

    public DeleteSwipeCallback(int dragDirs, int swipeDirs, Context context) {
        super(dragDirs, swipeDirs);
        deleteIcon = AppCompatResources.getDrawable(context, R.drawable.ic_round_delete_24px);
        // Tints the icon with the theme's colorOnBackground, falling back to white when the
        // attribute does not resolve.
        DrawableCompat.setTint(deleteIcon, MaterialColors.getColor(context, R.attr.colorOnBackground, Color.WHITE));
    }

    // Fades the swiped row and draws the delete icon near its right edge
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The row fades as it slides left. With width 400 and dX -300, alpha is 100/400 = 0.25,
        // which the next line raises to the 0.5 floor.
        float alpha = (viewHolder.itemView.getWidth() + dX) / viewHolder.itemView.getWidth();
        viewHolder.itemView.setAlpha(Math.max(alpha, 0.5f));

        float itemHeight = viewHolder.itemView.getBottom() - viewHolder.itemView.getTop();
        // The icon is drawn as a square 1.5 times its intrinsic width; a 24 px icon becomes 36.
        int intrinsicWidth = (int) (deleteIcon.getIntrinsicWidth() * 1.5f);
        // The margin is a quarter of the free vertical space. With a row height of 100 and an icon
        // size of 36, it is (64 / 2) / 2 = 16.
        int mDeleteMargin = (int) ((itemHeight - intrinsicWidth) / 2) / 2;
        int deleteIconLeft = (viewHolder.itemView.getRight() - mDeleteMargin) - intrinsicWidth;
        int deleteIconRight = viewHolder.itemView.getRight() - mDeleteMargin;
        // Centres the icon vertically within the row.
        int deleteIconTop = viewHolder.itemView.getTop() + (viewHolder.itemView.getHeight() - intrinsicWidth) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicWidth;
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);
    }

    // Items are never moved
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }
}
