/*
 * Shows or hides five section cards in a horizontally scrolling panel, depending on which sections
 * a CountryViewModel's section info lists. setReviewInfo() stores the model and marks it dirty.
 * executeBindings() then fetches the model's section-info LiveData, registers it as observed field
 * 0, reads its current value and looks up five Section keys in its sections map. Each card is made
 * visible only when its entry is non-null, and the insurance card also receives its entry as a
 * link. Later emissions of that LiveData come back through onFieldChange(), set bit 0x1 and cause
 * another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.Section;
import com.obdadex.carplates.data.models.SectionInfo;

import java.util.Map;

import country.CountryViewModel;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;

public class ReviewSectionsBinding extends ReviewPanelBinding {
  
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.askReview, 6);
    sViewsWithIds.put(R.id.askReviewYes, 7);
    sViewsWithIds.put(R.id.askReviewNo, 8);
    sViewsWithIds.put(R.id.askReviewGuideline, 9);
    sViewsWithIds.put(R.id.leaveReview, 10);
    sViewsWithIds.put(R.id.leaveReviewGuideline, 11);
    sViewsWithIds.put(R.id.byPhoneC, 12);
    sViewsWithIds.put(R.id.byPhoneGuideline, 13);
    sViewsWithIds.put(R.id.byInsuranceGuideline, 14);
    sViewsWithIds.put(R.id.byBanner, 15);
    sViewsWithIds.put(R.id.bannerImageView, 16);
    sViewsWithIds.put(R.id.byTrendingGuideline, 17);
    sViewsWithIds.put(R.id.byWantedGuideline, 18);
    sViewsWithIds.put(R.id.byRegCertGuideline, 19);
  }

	/**
	 * Bit 0x1 means the observed section info changed, 0x2 means reviewInfo was replaced, and 0x4
	 * means a full rebind from invalidateAll().
	 */
	private long mDirtyFlags = -1;
  private final android.widget.HorizontalScrollView mboundView0;
	public ReviewSectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Maps 20 slots: the root scroll view in slot 0, the five bound cards in slots 1 to 5, and the
    // id-only views in slots 6 to 19.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  /**
   * The value tested against 0 is the fieldId forwarded by onFieldChange(), not the local field
   * id. Any other value returns false and leaves the flags unchanged, so no rebind follows.
   */
  private boolean onSectionChanged(androidx.lifecycle.LiveData owner, int localFieldId) {
    if (localFieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSectionChanged((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

 @Override
 public void setReviewInfo(CountryViewModel reviewInfo) {
    // Replacing the model sets 0x2, which makes the next pass register the new model's LiveData in
    // place of the old one.
    this.reviewInfo = reviewInfo;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
  	long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
		CountryViewModel reviewInfo = this.reviewInfo;
		String sectionsInsurance = null;
		boolean phone = false;
		boolean trending = false;
		boolean regCert = false;
		boolean insurance = false;
		boolean wanted = false;

		// Example: with reviewInfo null, the LiveData is null, so observed field 0 is
		// unregistered. All five flags stay false and sectionsInsurance stays null, so every card
		// gets false.
		if ((dirtyFlags & 0x7L) != 0) {
			androidx.lifecycle.LiveData sectionInfoLiveData = null;
			if (reviewInfo != null) {
				sectionInfoLiveData = reviewInfo.getSectionInfo();
			}
			// Re-registers observed field 0 with the current model's LiveData on every dirty pass.
			// Emissions from it then reach onFieldChange(), and a replaced model's old LiveData is
			// no longer followed.
			updateLiveDataRegistration(0, sectionInfoLiveData);
			SectionInfo sectionInfo = null;
			if (sectionInfoLiveData != null) {
				sectionInfo = (SectionInfo) sectionInfoLiveData.getValue();
			}
			Map<Section, String> sectionInfoSections = null;
			if (sectionInfo != null) {
				sectionInfoSections = sectionInfo.sections;
			}
			String sectionsTrending = null;
			String sectionsPhone = null;
			String sectionsRegCert = null;
			String sectionsWanted = null;
			// A missing map or a missing key leaves the string null, and only a null entry counts
			// as absent.
			if (sectionInfoSections != null) {
				sectionsTrending = sectionInfoSections.get(Section.TRENDING);
				sectionsPhone = sectionInfoSections.get(Section.PHONE);
				sectionsRegCert = sectionInfoSections.get(Section.REGCERT);
				sectionsInsurance = sectionInfoSections.get(Section.INSURANCE);
				sectionsWanted = sectionInfoSections.get(Section.WANTED);
			}
			trending = (sectionsTrending) != (null);
			phone = (sectionsPhone) != (null);
			regCert = (sectionsRegCert) != (null);
			insurance = (sectionsInsurance) != (null);
			wanted = (sectionsWanted) != (null);
		}

// Example: a map with only PHONE and INSURANCE entries gives true for the phone and insurance
// cards and false for the other three. setLink receives the insurance string.
if ((dirtyFlags & 0x7L) != 0) {
			ViewExtensionsKt.setVisibleIf(this.phoneCard, phone);
			ViewBindings.setLink(this.insuranceCard, sectionsInsurance);
			ViewExtensionsKt.setVisibleIf(this.insuranceCard, insurance);
			ViewExtensionsKt.setVisibleIf(this.trendingCard, trending);
			ViewExtensionsKt.setVisibleIf(this.wantedCard, wanted);
			ViewExtensionsKt.setVisibleIf(this.regCertCard, regCert);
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
      // 4 is the full-rebind bit, which falls inside the 0x7 mask in executeBindings().
      mDirtyFlags = 4;
    }
    requestRebind();
  }
	private ReviewSectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 1 matches the single observed id 0 used by updateLiveDataRegistration() and onFieldChange.
		super(bindingComponent, root, 1
			, (com.google.android.material.card.MaterialCardView) bindings[6]
			, (androidx.constraintlayout.widget.Guideline) bindings[9]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.ImageView) bindings[16]
			, (com.google.android.material.card.MaterialCardView) bindings[15]
			, (com.google.android.material.card.MaterialCardView) bindings[2]
			, (androidx.constraintlayout.widget.Guideline) bindings[14]
			, (com.google.android.material.card.MaterialCardView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
			, (androidx.constraintlayout.widget.Guideline) bindings[13]
			, (com.google.android.material.card.MaterialCardView) bindings[5]
			, (androidx.constraintlayout.widget.Guideline) bindings[19]
			, (com.google.android.material.card.MaterialCardView) bindings[3]
			, (androidx.constraintlayout.widget.Guideline) bindings[17]
			, (com.google.android.material.card.MaterialCardView) bindings[4]
			, (androidx.constraintlayout.widget.Guideline) bindings[18]
			, (com.google.android.material.card.MaterialCardView) bindings[10]
			, (androidx.constraintlayout.widget.Guideline) bindings[11]
			);
		// Clears the tags of the five bound cards and the root scroll view. The other mapped views
		// keep theirs.
		this.phoneCard.setTag(null);
		this.insuranceCard.setTag(null);
		this.trendingCard.setTag(null);
		this.wantedCard.setTag(null);
		this.regCertCard.setTag(null);
		this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
        invalidateAll();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the reviewInfo id is accepted and other ids return false. A value that is not a
        // CountryViewModel fails the cast.
        if (com.obdadex.carplates.BR.reviewInfo == variableId) {
            setReviewInfo((CountryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
