/*
 * Implements the dialog_list binding by recording which of the five variables changed in a bit
 * mask, so the next pass writes only the affected views. Each setter stores its value, sets its
 * bit under the lock, notifies the property change and requests a rebind. setVariable() routes the
 * five variable ids to those setters. executeBindings() takes a snapshot of the mask, clears it,
 * and updates each view whose own bit or the full-rebind bit 0x20 is set. A null icon is replaced
 * by a default drawable, and the note view's visibility follows whether note is null.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.obdadex.carplates.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewExtensionsKt;
import androidx.appcompat.content.res.AppCompatResources;

public class RecyclerStateBinding extends DialogListBinding {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 6 to 9 hold views that have ids but no expressions: 9 is the header inside the root
   * (slot 0), and slots 1 to 5 are the bound views, for 10 slots in all.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.loadingImageView, 6);
    sViewsWithIds.put(R.id.emptyStateView, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.headerLayout, 9);
  }

	/**
	 * Bit 0x1 is icon, 0x2 subtitle, 0x4 label, 0x8 title and 0x10 note. Bit 0x20 forces a full
	 * rebind. Bits 0x40 and 0x80 are only set on the local copy inside executeBindings().
	 */
	private long mDirtyFlags = -1;
	/**
	 * Maps 10 slots from the root view, using the id table for slots 6 to 9.
	 */
	public RecyclerStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

 @Override
 public void setTitle(String title) {
    // The field is written outside the lock; only the flag update is synchronized. The next
    // executeBindings() reads whatever value is current when it runs.
    this.title = title;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
 @Override
 public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
 @Override
 public void setIcon(Drawable icon) {
    this.icon = icon;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
 @Override
 public void setNote(String note) {
    this.note = note;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
 @Override
 public void setLabel(String label) {
    this.label = label;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
  	long dirtyFlags;
    synchronized(this) {
      // The snapshot and the reset happen together under the lock. A setter that runs during this
      // pass therefore sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable icon = this.icon;
    String subtitle = this.subtitle;
    String label = this.label;
    String title = this.title;
    String note = this.note;
		boolean iconIsNull = false;
		boolean noteNotNull = false;

		// Example: after setIcon(null) the mask is 0x1, so iconIsNull is true and local bit 0x80
		// is set. With a non-null icon, 0x40 is set instead. Neither bit is tested again below.
		if ((dirtyFlags & 0x21L) != 0) {
			iconIsNull = (icon) == (null);
			if(iconIsNull) {
					dirtyFlags |= 0x80L;
			}
			else {
					dirtyFlags |= 0x40L;
			}
		}
		if ((dirtyFlags & 0x30L) != 0) {
			noteNotNull = (note) != (null);
		}

		if ((dirtyFlags & 0x21L) != 0) {
			// fall back to the history icon when no icon is set
			if (iconIsNull) {
				icon = AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_round_history_24);
			}
		} else {
			// When neither the icon bit nor the full-rebind bit is dirty, the local copy is
			// cleared. The icon view is not written in that case, so it keeps its current
			// drawable.
			icon = null;
		}

if ((dirtyFlags & 0x21L) != 0) {
			ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
    }
if ((dirtyFlags & 0x28L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, title);
    }
if ((dirtyFlags & 0x22L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
// Example: setNote("Paid") sets 0x10, so the text is written and setVisibleIf gets true.
// setNote(null) writes null and passes false.
if ((dirtyFlags & 0x30L) != 0) {
			TextViewBindingAdapter.setText(this.noteView, note);
			ViewExtensionsKt.setVisibleIf(this.noteView, noteNotNull);
    }
if ((dirtyFlags & 0x24L) != 0) {
			TextViewBindingAdapter.setText(this.labelView, label);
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
      // 32 is 0x20, which every mask in executeBindings() includes. The first pass after construction therefore
      // writes all five views, even those whose variables are still null.
      mDirtyFlags = 32;
    }
    requestRebind();
  }
	private RecyclerStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots must match the layout: 9 header, 1 label, 2 note, 3 icon, 4 title, 5 subtitle.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[3]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[5]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[8]
			);
		// Clears the tags of the five bound views and the header. The loading image, the empty
		// state view and the list are left untouched.
		this.iconView.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.headerLayout.setTag(null);
		this.noteView.setTag(null);
		this.labelView.setTag(null);
		setRootTag(root);
        invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.obdadex.carplates.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.obdadex.carplates.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.obdadex.carplates.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (com.obdadex.carplates.BR.note == variableId) {
            setNote((String) variable);
        } else if (com.obdadex.carplates.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout. A value of the wrong type fails its cast with ClassCastException.
            return false;
        }
        return true;
    }
}
