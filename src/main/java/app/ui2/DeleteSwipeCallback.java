package app.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import com.obdadex.carplates.R;

public abstract class DeleteSwipeCallback extends k_2.h_2 {
    final Drawable deleteIcon;

    public DeleteSwipeCallback(int dragDirs, int swipeDirs, Context context) {
        super(dragDirs, swipeDirs);
        deleteIcon = g.a_2.b(context, R.drawable.ic_round_delete_24px);
        androidx.core.graphics.drawable.a_2.n(deleteIcon, f3.a_2.b(context, R.attr.colorOnBackground, Color.WHITE));
    }

    // Fades the swiped row and draws the delete icon near its right edge
    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.G viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Alpha falls as the row moves left. Width 400 and dX -300 give 0.25, which is raised to
        // the 0.5 floor, so the row never fully fades.
        float alpha = (viewHolder.a.getWidth() + dX) / viewHolder.a.getWidth();
        viewHolder.a.setAlpha(Math.max(alpha, 0.5f));

        float itemHeight = viewHolder.a.getBottom() - viewHolder.a.getTop();
        // The icon is drawn square at 1.5 times its intrinsic width. For example, 24 becomes 36.
        int intrinsicWidth = (int) (deleteIcon.getIntrinsicWidth() * 1.5f);
        // The margin is a quarter of the row's vertical free space. A row 100 high with a 36 icon
        // gives (64 / 2) / 2 = 16.
        int mDeleteMargin = (int) ((itemHeight - intrinsicWidth) / 2) / 2;
        int deleteIconLeft = (viewHolder.a.getRight() - mDeleteMargin) - intrinsicWidth;
        int deleteIconRight = viewHolder.a.getRight() - mDeleteMargin;
        // This centres the icon vertically in the row.
        int deleteIconTop = viewHolder.a.getTop() + (viewHolder.a.getHeight() - intrinsicWidth) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicWidth;
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);
    }

    // Items are never moved
    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.G viewHolder, RecyclerView.G target) {
        return false;
    }
}
