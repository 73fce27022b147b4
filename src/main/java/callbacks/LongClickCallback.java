package callbacks;

import android.view.View;

/**
 * A long-click listener that hands the long click to its binding with the listener's source id.
 */
public final class LongClickCallback implements View.OnLongClickListener {
    final LongClickHandler mListener;
    final int mSourceId;

    public LongClickCallback(LongClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        return mListener.onLongClick(mSourceId, callbackArg_0);
    }

    public interface LongClickHandler {
        boolean onLongClick(int sourceId, View callbackArg_0);
    }
}
