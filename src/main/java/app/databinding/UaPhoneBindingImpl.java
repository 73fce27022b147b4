/*
 * Binds a SummaryViewModel and a subtitle string to a summary screen whose layout nests five
 * included bindings: error state, card, uni tags/photos, similar list and actions. The subtitle
 * and summary setters, and the change callbacks, only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads the summary, photo, loading and
 * tags LiveData, derives text and visibility, and writes only to the view groups whose bits are
 * set. The registrations it makes feed onFieldChange, which turns later LiveData or child changes
 * back into bits for the next pass. A tap on the promo button goes through ClickCallback to
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.CarFavorite;
import com.obdadex.carplates.data.models.CarImage;
import com.obdadex.carplates.data.models.CarPhoto;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.SimilarCar;
import com.obdadex.carplates.data.models.SimilarData;
import com.obdadex.carplates.data.models.Tag;
import com.obdadex.carplates.data.models.uni.UniButton;
import com.obdadex.carplates.data.models.uni.UniCard;
import com.obdadex.carplates.network.responses.SummaryResponse;
import com.obdadex.carplates.network.responses.UaPhotoResponse;

import app.callback.ClickCallback;
import app.summary.SummaryViewModel;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;
import java.util.Map;

/**
 * Acts as the ClickHandler for its own ClickCallback, so the single listener built in the
 * constructor calls back into _internalCallbackOnClick.
 */
public class UaPhoneBindingImpl extends SummaryFragmentBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 3 view that hosts four of the includes; it only has its tag cleared and is not passed
     * to the superclass.
     */
    private final ConstraintLayout container;
    private final View.OnClickListener promoClickListener;
    /**
     * Bit set of pending work. Bits 0x1 to 0x200 each mark one of the ten observed local fields
     * (set by the onChange handlers), 0x400 marks the subtitle, 0x1000 the summary model and
     * 0x2000 a full invalidation. Higher bits are set only inside executeBindings, to record which
     * branch a derived value took. Every access is synchronized on this.
     */
    private long dirtyFlags;

    static {
        // Slot map for the 20-entry bindings array. The root (slot 0) includes view_error_state at
        // slot 16, and the ConstraintLayout at slot 3 includes four layouts at slots 12 to 15.
        // Views found only by id land at slots 17 to 19. The constructor's casts depend on these
        // slot numbers matching.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"view_error_state"}, new int[]{16}, new int[]{R.layout.view_error_state});
        sIncludes.setIncludes(3, new String[]{"view_summary_actions", "uni_card", "view_similar_list", "uni_photos"}, new int[]{12, 13, 14, 15}, new int[]{R.layout.view_summary_actions, R.layout.uni_card, R.layout.view_similar_list, R.layout.uni_photos});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topAppBar, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.barrierButtons, 19);
    }

    // Set after the first full binding; until then insets are applied without the previous state
    private boolean enabledFlag;
    public UaPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills all 20 slots before the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private UaPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 10 matches ids 0 to 9 handled in onFieldChange. Each cast must
        // agree with the slot map built in the static block.
        super(bindingComponent, root, 10, (Barrier) bindings[19], (ViewErrorStateBinding) bindings[16], (UniCardBinding) bindings[13], (ImageView) bindings[4], (CoordinatorLayout) bindings[0], (ImageView) bindings[10], (UniTagsBinding) bindings[15], (MaterialButton) bindings[6], (ExtendedFloatingActionButton) bindings[11], (NestedScrollView) bindings[2], (SimilarListBinding) bindings[14], (Space) bindings[18], (Button) bindings[5], (CommentFieldBinding) bindings[12], (RecyclerView) bindings[8], (TextView) bindings[7], (TextView) bindings[1], (MaterialToolbar) bindings[17], (RecyclerView) bindings[9]);
        // Temporarily marks everything dirty; invalidateAll at the end of the constructor replaces
        // this with the single 0x2000 bit.
        this.dirtyFlags = -1L;
        // Included bindings are attached as children so they take part in this binding's change
        // and pending-binding handling.
        this.setContainedBinding(this.errorStateBinding);
        this.setContainedBinding(this.cardBinding);
        // Clears the tags that mapBindings matched on; the views themselves stay referenced by the
        // fields.
        this.startIcon.setTag(null);
        this.coordinator.setTag(null);
        this.endIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[3];
        this.container.setTag(null);
        this.setContainedBinding(this.tagsBinding);
        this.saveButton.setTag(null);
        this.fab.setTag(null);
        this.scrollView.setTag(null);
        this.setContainedBinding(this.similarBinding);
        this.retryButton.setTag(null);
        this.setContainedBinding(this.actionsBinding);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.historyList.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        this.setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick, which does not branch on it
        // because this is the only callback.
        this.promoClickListener = new ClickCallback(this, 1);
        // Schedules the first full pass; without it nothing is bound until a setter or a change
        // callback marks a bit.
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to field id 0, the whole-object change, by setting its own
     * bit and returning true so the base class schedules a rebind. Any other field id returns
     * false and leaves the flags untouched. This one owns bit 0x40.
     */
    private boolean onChangeErrorState(ViewErrorStateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeCard(UniCardBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeUniTags(UniTagsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeSimilar(SimilarListBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeActions(CommentFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 0x100 re-reads the loading LiveData through mask 0x3101 and re-evaluates error-state and
     * end-icon visibility.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTags(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeStatusMessage(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 0x1 drives all response-derived values through masks 0x300b and 0x3001, so every summary
     * emission rebuilds them.
     */
    private boolean onChangeSummary(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeFavorite(CarFavorite favorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the object was registered under. Slots 0, 1, 3, 5 and 8 are
        // registered in executeBindings, and, judged by their casts, the other slots carry
        // included bindings. A slot paired with the wrong handler would fail at the cast.
        switch (localFieldId) {
            case 0:
                return this.onChangeSummary((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return this.onChangeStatusMessage((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return this.onChangeSimilar((SimilarListBinding) object, fieldId);
            case 3:
                return this.onChangeFavorite((CarFavorite) object, fieldId);
            case 4:
                return this.onChangeCard((UniCardBinding) object, fieldId);
            case 5:
                return this.onChangeTags((androidx.lifecycle.LiveData) object, fieldId);
            case 6:
                return this.onChangeErrorState((ViewErrorStateBinding) object, fieldId);
            case 7:
                return this.onChangeUniTags((UniTagsBinding) object, fieldId);
            case 8:
                return this.onChangeLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 9:
                return this.onChangeActions((CommentFieldBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every included binding so their LiveData observation starts and
        // stops together with this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionsBinding.setLifecycleOwner(lifecycleOwner);
        this.cardBinding.setLifecycleOwner(lifecycleOwner);
        this.similarBinding.setLifecycleOwner(lifecycleOwner);
        this.tagsBinding.setLifecycleOwner(lifecycleOwner);
        this.errorStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Bit 0x400 reaches only the block gated by 0x2400, which pushes the string into three
        // children and amountText. The notify call tells observers of this binding that the
        // property changed.
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 1024L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setSummary(SummaryViewModel summary) {
        // Bit 0x1000 belongs to every 0x3xxx mask in executeBindings. A new model therefore
        // recomputes all derived values and moves each LiveData registration to the new model's
        // instances.
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 4096L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Walks model, LiveData, current response and promo button, stopping at the first null, so
        // a tap before a response arrives does nothing. The button used is the one current at tap
        // time, not necessarily the one last bound.
        SummaryViewModel viewModel = summary;
        if (viewModel != null) {
            LiveData summaryLiveData = viewModel.getSummary();
            if (summaryLiveData != null) {
                SummaryResponse response = (SummaryResponse) summaryLiveData.getValue();
                if (response != null) {
                    UniButton promoButton = response.getPromo_button();
                    if (promoButton != null) {
                        promoButton.onClick(view);
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. Bits set by callbacks while this pass runs land in
        // the cleared field and survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String subtitle = this.subtitle;
        SummaryViewModel summary = this.summary;
        boolean hasFavorite;
        boolean notLoading;
        Drawable fabIcon;
        String photosTitle;
        LiveData summaryLiveData;
        SimilarData similar;
        boolean hasSimilar;
        List<Tag> tags;
        boolean hasTags;
        boolean paymentRequired;
        boolean hasPromoButton;
        boolean hasResponse;
        String photosSubtitle;
        boolean hasImageUrl;
        CarImage image;
        String fabText;
        String imageUrl;
        String promoIcon;
        UniCard govCard;
        int availableReports;
        boolean hasImage;
        boolean hasSuggested;
        boolean hasUnicards;
        String promoTitle;
        List<CarPhoto> photos;
        Boolean loadingValue;
        SummaryResponse response;
        // Gate for everything read from the model: any of the summary, status, favorite, photo or
        // loading bits, or the model or invalidate bits. Example: after invalidateAll the flags
        // are 0x2000, and 0x312b & 0x2000 is nonzero, so every branch below runs.
        if ((0x312bL & dirtyFlags) != 0L) {
            if ((0x300bL & dirtyFlags) != 0L) {
                if (summary != null) {
                    summaryLiveData = summary.getSummary();
                } else {
                    summaryLiveData = null;
                }
                // Registering on slot 0 moves observation to the current LiveData and drops any
                // earlier one, so later emissions reach onChangeSummary.
                this.updateLiveDataRegistration(0, summaryLiveData);
                if (summaryLiveData != null) {
                    response = (SummaryResponse) summaryLiveData.getValue();
                } else {
                    response = null;
                }
                // Response-derived values are rebuilt only for the summary, model or invalidate
                // bits. A favorite or status change alone (0x8 or 0x2) leaves them at their
                // defaults, and the view writes gated by 0x3001 are skipped as well.
                long summaryMask = dirtyFlags & 0x3001L;
                if (summaryMask != 0L) {
                    List<RecentSearch> suggested;
                    List<UniCard> unicards;
                    UniButton promoButton;
                    if (response != null) {
                        suggested = response.getSuggested();
                        image = response.getImage();
                        promoButton = response.getPromo_button();
                        availableReports = response.getAvailable_reports();
                        govCard = response.getGovCard();
                        unicards = response.getUnicards();
                        tags = response.getTags();
                        similar = response.getSimilar();
                    } else {
                        image = null;
                        promoButton = null;
                        suggested = null;
                        availableReports = 0;
                        govCard = null;
                        unicards = null;
                        tags = null;
                        similar = null;
                    }
                    hasResponse = response != null;
                    // Records whether a response exists: 0x800000000 when present, 0x400000000
                    // when absent. The later visibility stage tests the first bit.
                    if (summaryMask != 0L) {
                        if (hasResponse) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                    int suggestedCount = suggested != null ? suggested.size() : 0;
                    hasImage = image != null;
                    hasPromoButton = promoButton != null;
                    boolean noReports = availableReports == 0;
                    hasTags = tags != null;
                    hasSimilar = similar != null;
                    if ((dirtyFlags & 0x3001L) != 0L) {
                        if (hasImage) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0x3001L) != 0L) {
                        dirtyFlags |= noReports ? 2281701376L : 1140850688L;
                    }
                    if ((dirtyFlags & 0x3001L) != 0L) {
                        if (hasTags) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    if ((dirtyFlags & 0x3001L) != 0L) {
                        if (hasSimilar) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if (image != null) {
                        imageUrl = image.url;
                    } else {
                        imageUrl = null;
                    }
                    if (promoButton != null) {
                        promoTitle = promoButton.title;
                        promoIcon = promoButton.icon;
                    } else {
                        promoIcon = null;
                        promoTitle = null;
                    }
                    int unicardCount = unicards != null ? unicards.size() : 0;
                    hasSuggested = suggestedCount > 0;
                    // Text and icon switch on the reports count. Exactly 0 gives the buy string
                    // and store icon; any other value gives the use-report string and eye icon.
                    fabText = this.fab.getResources().getString(noReports ? R.string.buy : R.string.use_report);
                    if (noReports) {
                        fabIcon = AppCompatResources.getDrawable(this.fab.getContext(), R.drawable.ic_round_local_grocery_store_24px);
                    } else {
                        fabIcon = AppCompatResources.getDrawable(this.fab.getContext(), R.drawable.ic_round_remove_red_eye_24px);
                    }
                    hasImageUrl = imageUrl != null;
                    hasUnicards = unicardCount > 0;
                } else {
                    fabIcon = null;
                    hasImageUrl = false;
                    image = null;
                    promoIcon = null;
                    imageUrl = null;
                    promoTitle = null;
                    fabText = null;
                    hasUnicards = false;
                    hasSuggested = false;
                    hasImage = false;
                    availableReports = 0;
                    govCard = null;
                    tags = null;
                    similar = null;
                    hasResponse = false;
                    hasPromoButton = false;
                    hasTags = false;
                    hasSimilar = false;
                }

                if ((dirtyFlags & 0x3009L) != 0L) {
                    CarFavorite favorite;
                    if (response != null) {
                        favorite = response.getFavorite();
                    } else {
                        favorite = null;
                    }
                    // The favorite object itself is registered on slot 3. Its own changes set bit
                    // 0x8, which re-evaluates only the actions visibility through mask 0x3009.
                    this.updateRegistration(3, favorite);
                    hasFavorite = favorite != null;
                } else {
                    hasFavorite = false;
                }

                // Bit 0x2000000 (payment required) or 0x1000000 (not required) steers the
                // error-state and FAB stages below. A missing response counts as not required.
                long paymentMask = dirtyFlags & 0x3003L;
                if (paymentMask != 0L) {
                    if (response != null) {
                        paymentRequired = response.is_payment_required();
                    } else {
                        paymentRequired = false;
                    }
                    if (paymentMask != 0L) {
                        if (paymentRequired) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                } else {
                    paymentRequired = false;
                }
            } else {
                fabIcon = null;
                hasFavorite = false;
                hasImageUrl = false;
                summaryLiveData = null;
                response = null;
                image = null;
                promoIcon = null;
                imageUrl = null;
                promoTitle = null;
                fabText = null;
                hasUnicards = false;
                hasSuggested = false;
                hasImage = false;
                availableReports = 0;
                govCard = null;
                paymentRequired = false;
                tags = null;
                similar = null;
                hasResponse = false;
                hasPromoButton = false;
                hasTags = false;
                hasSimilar = false;
            }

            // Photo data comes from a separate LiveData registered on slot 5. A missing LiveData
            // or value leaves the title, subtitle and list null, and those nulls are still pushed
            // into tagsBinding.
            if ((dirtyFlags & 0x3020L) != 0L) {
                LiveData photosLiveData;
                if (summary != null) {
                    photosLiveData = summary.getPhoto();
                } else {
                    photosLiveData = null;
                }
                this.updateLiveDataRegistration(5, photosLiveData);
                UaPhotoResponse photosResponse;
                if (photosLiveData != null) {
                    photosResponse = (UaPhotoResponse) photosLiveData.getValue();
                } else {
                    photosResponse = null;
                }
                if (photosResponse != null) {
                    photosTitle = photosResponse.title;
                    photosSubtitle = photosResponse.subtitle;
                    photos = photosResponse.data;
                } else {
                    photos = null;
                    photosSubtitle = null;
                    photosTitle = null;
                }
            } else {
                photos = null;
                photosSubtitle = null;
                photosTitle = null;
            }

            long loadingMask = dirtyFlags & 0x3101L;
            if (loadingMask != 0L) {
                LiveData loadingLiveData;
                if (summary != null) {
                    loadingLiveData = summary.getLoading();
                } else {
                    loadingLiveData = null;
                }
                this.updateLiveDataRegistration(8, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = (Boolean) loadingLiveData.getValue();
                } else {
                    loadingValue = null;
                }
                // safeUnbox turns a null value into false, so an absent loading value counts as
                // not loading. Bit 0x20000 marks not loading and 0x10000 marks loading.
                boolean isLoading = ViewDataBinding.safeUnbox(loadingValue);
                notLoading = !isLoading;
                if (loadingMask != 0L) {
                    if (!isLoading) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                loadingValue = null;
                notLoading = false;
            }
        } else {
            fabIcon = null;
            loadingValue = null;
            photos = null;
            similar = null;
            hasImageUrl = false;
            fabText = null;
            govCard = null;
            image = null;
            promoIcon = null;
            imageUrl = null;
            promoTitle = null;
            summaryLiveData = null;
            hasUnicards = false;
            hasSuggested = false;
            hasImage = false;
            availableReports = 0;
            response = null;
            paymentRequired = false;
            tags = null;
            photosSubtitle = null;
            hasResponse = false;
            hasFavorite = false;
            hasPromoButton = false;
            hasTags = false;
            hasSimilar = false;
            notLoading = false;
            photosTitle = null;
        }

        boolean hasSimilarList;
        List<SimilarCar> similarCars;
        // similar.list is read only when the similar-present bit was set during this pass.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (similar != null) {
                similarCars = similar.list;
            } else {
                similarCars = null;
            }
            hasSimilarList = similarCars != null;
        } else {
            similarCars = null;
            hasSimilarList = false;
        }

        boolean errorStateVisible;
        boolean hasAvailableReports;
        boolean scrollViewVisible;
        // Runs when a response exists, payment is required or loading has finished. It re-reads
        // the summary LiveData because response is still null here when only the loading bit
        // changed (0x300b & 0x100 is zero).
        if ((dirtyFlags & 0x802020000L) != 0L) {
            LiveData currentSummary = summary != null ? summary.getSummary() : summaryLiveData;
            this.updateLiveDataRegistration(0, currentSummary);
            if (currentSummary != null) {
                response = (SummaryResponse) currentSummary.getValue();
            }
            // Example: not loading and no response yet gives true. A response whose success field
            // is non-null gives false.
            errorStateVisible = (dirtyFlags & 0x20000L) != 0L && (response != null ? response.success : null) == null;
            long reportsMask = dirtyFlags & 0x2000000L;
            if (reportsMask != 0L) {
                // Read only when payment is required. With no response it falls back to the
                // earlier count, which defaults to 0. No reports sets 0x100000, and that bit
                // triggers the status lookup further down.
                hasAvailableReports = (response != null ? response.getAvailable_reports() : availableReports) > 0;
                if (reportsMask != 0L) {
                    if (hasAvailableReports) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                hasAvailableReports = false;
            }
            // The scroll view shows only when a response exists and its auth_required flag is
            // false.
            scrollViewVisible = (dirtyFlags & 0x800000000L) != 0L ? !(response != null ? response.auth_required : false) : false;
        } else {
            errorStateVisible = false;
            scrollViewVisible = false;
            hasAvailableReports = false;
        }

        boolean tagsVisible = (dirtyFlags & 0x800000L) != 0L && (tags != null ? tags.size() : 0) > 0;
        // Grayscale applies only when an image exists and its exact_color flag is false.
        boolean grayscale = (dirtyFlags & 0x80000L) != 0L ? !(image != null ? image.exact_color : false) : false;
        // The error state can stay visible only if a loading-related bit is set and loading is
        // over; otherwise it is forced false.
        if ((dirtyFlags & 0x3101L) == 0L || !notLoading) {
            errorStateVisible = false;
        }
        // Each derived flag is cleared when its prerequisite is missing, so a true value from an
        // earlier stage cannot survive without its source. With no summary-related bit, all four
        // fall back to false.
        long responseMask = dirtyFlags & 0x3001L;
        if (responseMask != 0L) {
            if (!hasImage) {
                grayscale = false;
            }
            if (!hasTags) {
                tagsVisible = false;
            }
            if (!hasSimilar) {
                hasSimilarList = false;
            }
            if (!hasResponse) {
                scrollViewVisible = false;
            }
            if (responseMask != 0L) {
                if (hasSimilarList) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            scrollViewVisible = false;
            grayscale = false;
            hasSimilarList = false;
            tagsVisible = false;
        }

        boolean similarVisible;
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (similar != null) {
                similarCars = similar.list;
            }
            similarVisible = (similarCars != null ? similarCars.size() : 0) > 0;
        } else {
            similarVisible = false;
        }

        // Runs only when payment is required and no reports remain. It registers summary.getTags()
        // on slot 1 and records whether a map came back (0x200000000 present, 0x100000000 absent).
        long statusMask = dirtyFlags & 0x100000L;
        Map statusMessage;
        boolean hasStatusMessage;
        if (statusMask != 0L) {
            LiveData statusLiveData;
            if (summary != null) {
                statusLiveData = summary.getTags();
            } else {
                statusLiveData = null;
            }
            this.updateLiveDataRegistration(1, statusLiveData);
            if (statusLiveData != null) {
                statusMessage = (Map) statusLiveData.getValue();
            } else {
                statusMessage = null;
            }
            hasStatusMessage = statusMessage != null;
            if (statusMask != 0L) {
                if (hasStatusMessage) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            hasStatusMessage = false;
            statusMessage = null;
        }

        long summaryBindMask = dirtyFlags & 0x3001L;
        // The similar section needs both a summary-related bit and a non-null list in addition to
        // a non-empty list.
        if (summaryBindMask == 0L || !hasSimilarList) {
            similarVisible = false;
        }
        // The FAB ends up visible only when payment is required and either reports remain or the
        // status map is non-empty. Example: payment required, 0 reports and a map with 2 entries
        // gives true. Payment not required gives false whatever else holds.
        boolean fabVisible = (dirtyFlags & 0x200000000L) != 0L && (statusMessage != null ? statusMessage.size() : 0) > 0;
        if ((dirtyFlags & 0x100000L) == 0L || !hasStatusMessage) {
            fabVisible = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (hasAvailableReports) {
                fabVisible = true;
            }
        } else {
            fabVisible = false;
        }
        long fabMask = dirtyFlags & 0x3003L;
        if (fabMask == 0L || !paymentRequired) {
            fabVisible = false;
        }

        // Views are written only for groups whose bits are set, so unchanged views keep their
        // state between passes.
        if ((dirtyFlags & 0x3101L) != 0L) {
            ViewExtensionsKt.setVisibleIf(errorStateBinding.getRoot(), errorStateVisible);
        }

        if ((0x2400L & dirtyFlags) != 0L) {
            // One subtitle string feeds the card plate text, the tags title, the similar query and
            // amountText.
            cardBinding.setPlateText(subtitle);
            tagsBinding.setTitle(subtitle);
            similarBinding.setQuery(subtitle);
            TextViewBindingAdapter.setText(amountText, subtitle);
        }

        if (summaryBindMask != 0L) {
            // Response-derived group: the card, image, promo button, FAB text and icon, scroll
            // view, similar section and lists, all refreshed together from one response.
            cardBinding.setCard(govCard);
            ViewExtensionsKt.setGrayscale(startIcon, grayscale);
            ViewExtensionsKt.setImageUrl(startIcon, imageUrl);
            ViewExtensionsKt.setVisibleIf(startIcon, hasImageUrl);
            TextViewBindingAdapter.setText(saveButton, promoTitle);
            ViewExtensionsKt.setIconResourceName(saveButton, promoIcon);
            ViewExtensionsKt.setVisibleIf(saveButton, hasPromoButton);
            TextViewBindingAdapter.setText(fab, fabText);
            this.fab.setIcon(fabIcon);
            ViewExtensionsKt.setVisibleIf(scrollView, scrollViewVisible);
            ViewExtensionsKt.setVisibleIf(similarBinding.getRoot(), similarVisible);
            similarBinding.setSimilarData(similar);
            ViewExtensionsKt.setVisibleIf(retryButton, hasSuggested);
            ViewExtensionsKt.setVisibleIf(recyclerView, tagsVisible);
            ViewExtensionsKt.setVisibleIf(titleText, tagsVisible);
            ViewExtensionsKt.setVisibleIf(historyList, hasUnicards);
        }

        long initialMask = 0x2000L & dirtyFlags;
        // One-time setup tied to the invalidate bit: layout animation, promo click listener,
        // window-inset handling and selectable amount text. enabledFlag is false on the first such
        // pass and true on any later invalidateAll pass.
        if (initialMask != 0L) {
            ViewBindings.setLayoutAnimation(coordinator, true);
            saveButton.setOnClickListener(promoClickListener);
            ViewExtensionsKt.applyMarginInsets(this.fab, false, false, this.enabledFlag, this.enabledFlag, false, false, true, true);
            ViewExtensionsKt.applyPaddingInsets(scrollView, false, false, false, this.enabledFlag, false, false, false, true);
            ViewBindings.setTextSelectable(amountText, true);
        }

        if ((0x3100L & dirtyFlags) != 0L) {
            // The boxed value is passed as read, including null when no loading value exists.
            ViewExtensionsKt.setVisibleIf(endIcon, loadingValue);
        }

        if ((0x3020L & dirtyFlags) != 0L) {
            // Photo list, subtitle and title from the photo response go into the included tags
            // binding.
            tagsBinding.setTags(photos);
            tagsBinding.setOwnerName(photosSubtitle);
            tagsBinding.setPrice(photosTitle);
        }

        if (fabMask != 0L) {
            ViewExtensionsKt.setVisibleIf(fab, fabVisible);
        }

        if ((0x3009L & dirtyFlags) != 0L) {
            ViewExtensionsKt.setVisibleIf(actionsBinding.getRoot(), hasFavorite);
        }

        if ((dirtyFlags & 0x3000L) != 0L) {
            // Runs only for the model or invalidate bits, so the actions child receives each new
            // model once.
            actionsBinding.setViewModel(summary);
        }

        if (initialMask != 0L) {
            // Set only after the inset calls above have run, so the first pass still sees false.
            this.enabledFlag = true;
        }

        // Children process their own pending bindings after receiving new values, so one pass
        // updates the whole tree.
        executeBindingsOn(this.actionsBinding);
        executeBindingsOn(this.cardBinding);
        executeBindingsOn(this.similarBinding);
        executeBindingsOn(this.tagsBinding);
        executeBindingsOn(this.errorStateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock, then each child in turn. Any pending child
        // makes the whole binding pending.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (actionsBinding.hasPendingBindings()) {
            return true;
        } else if (cardBinding.hasPendingBindings()) {
            return true;
        } else if (similarBinding.hasPendingBindings()) {
            return true;
        } else if (tagsBinding.hasPendingBindings()) {
            return true;
        } else if (errorStateBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than merges the flags. Every mask tested on incoming bits includes
            // 0x2000, so the next pass recomputes and rewrites every group, including the one-time
            // setup.
            dirtyFlags = 8192L;
        }

        actionsBinding.invalidateAll();
        cardBinding.invalidateAll();
        similarBinding.invalidateAll();
        tagsBinding.invalidateAll();
        errorStateBinding.invalidateAll();
        // Each child is invalidated first so the requested pass rebinds them as well.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this binding does not own. The loading value is cast to Boolean
        // and unboxed for setLoading, so it must not be null.
        if (com.obdadex.carplates.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.obdadex.carplates.BR.loading == variableId) {
            setLoading((Boolean) variable);
        } else if (com.obdadex.carplates.BR.summary == variableId) {
            setSummary((SummaryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
