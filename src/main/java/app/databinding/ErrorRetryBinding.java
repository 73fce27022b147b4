/*
 * Binds a layout with four mapped views and no variables. Slot 0 is the root ConstraintLayout, and
 * slots 1 to 3 hold an image, an error text and a retry button, which are passed to the
 * superclass. No expression reads any value. As a result, executeBindings() only clears the dirty
 * flags, setVariable() rejects every id, and onFieldChange() never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdadex.carplates.R;

public class ErrorRetryBinding extends ViewErrorStateBinding {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageView2, 1);
    sViewsWithIds.put(R.id.textViewError, 2);
    sViewsWithIds.put(R.id.retryButton, 3);
  }

	/**
	 * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
	 */
	private long mDirtyFlags = -1;
  private final ConstraintLayout mboundView0;

	public ErrorRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass. It makes hasPendingBindings() return false until
    // invalidateAll() runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

	@Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
	/**
	 * Passes 0 as the local field count because nothing is observed. The final invalidateAll()
	 * schedules the first pass.
	 */
	private ErrorRetryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.Button) bindings[3]
			, (android.widget.TextView) bindings[2]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
        invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
