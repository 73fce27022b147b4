/*
 * Shared base for the search screens, built around a recent-search list. onViewCreated loads the
 * history for the current report type from an activity-scoped RecentSearchViewModel and adds a
 * demo entry once per preference key. It then shows either the list, with swipe-to-delete and a
 * snackbar undo, or the empty placeholder. Subclasses must set the binding, argRecentSearches and
 * reportType before onViewCreated runs, and also section when the view model reports a current
 * section, because the getters throw on unset values. Tapping an entry or the demo menu item leads
 * through onPlateSelected to the search results.
 */
package com.obdadex.carplates.ui.search;

import app.ui.ViewUtils;

import app.databinding.SearchContentBinding;

import app.ui2.DeleteSwipeCallback;
import app.ui2.DocumentType;

import app.search.RecentSearchViewModel;

import history.RecentSearchAdapter;
import history.RecentSearchListener;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.Section;
import com.obdadex.carplates.data.models.SectionInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSearchFragment extends Fragment implements RecentSearchListener {
    /**
     * Base of the preference key that records whether the demo entry was already added; the key is
     * this value plus "_demo", so "plates" gives "plates_demo".
     */
    protected String argRecentSearches;
    private SearchContentBinding binding;
    protected FirebaseAnalytics firebaseAnalytics;
    /**
     * Created in onViewCreated, played on each swipe deletion and released in onDestroyView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Selects which history list the view model reads and writes, for loading, deleting and
     * undoing alike.
     */
    protected DocumentType reportType;
    /**
     * Key into the current SectionInfo's sections map, which gives the demo title for this screen.
     */
    protected com.obdadex.carplates.data.models.Section section;

    /**
     * Handles only the demo menu item, opening results for the captured demoTitle; any other item
     * returns false so the toolbar treats it as unhandled.
     */
    private static final boolean onMenuItemClick(BaseSearchFragment baseSearchFragment, String demoTitle, MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.action_demo) {
            return false;
        }
        baseSearchFragment.onPlateSelected(demoTitle);
        return true;
    }

    private static final void onNavigationClick(View view) {
        ViewUtils.navigateUp(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views once they are destroyed. After this, getBinding throws, so late
        // callbacks must use getBindingOrNull. The view's sound goes with it.
        this.binding = null;
        this.mediaPlayer.release();
    }

    /**
     * Hook for subclasses, called after each swipe deletion but not after an undo; the default
     * does nothing.
     */
    protected void onHistoryChanged() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Scoped to the activity, so fragments of the same activity share one view model and its
        // history.
        RecentSearchViewModel mainViewModel = new ViewModelProvider(activity).get(RecentSearchViewModel.class);
        setFirebaseAnalytics(AnalyticsKt.getAnalytics(Firebase.INSTANCE));
        // MediaPlayer.create returns null when the sound cannot be loaded, and the check below
        // then throws at once rather than on the first swipe.
        MediaPlayer player = MediaPlayer.create(requireContext(), R.raw.navigation_transition_left);
        Intrinsics.checkNotNullExpressionValue(player, "create(...)");
        this.mediaPlayer = player;
        getBinding().toolbar.setNavigationOnClickListener(navigationView -> onNavigationClick(navigationView));
        // demoTitle ends up empty when there is no current section and null when the map has no
        // entry for this section; in either case the demo menu and the demo entry are both
        // skipped.
        SectionInfo info = mainViewModel.findCurrentSection();
        String demoTitle;
        if (info != null) {
            demoTitle = info.sections.get(getSection());
        } else {
            demoTitle = "";
        }
        if (demoTitle != null && demoTitle.length() != 0) {
            getBinding().toolbar.inflateMenu(R.menu.menu_search);
            getBinding().toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(this, demoTitle, item));
        }
        List<RecentSearch> recentSearches = mainViewModel.getRecentSearches(getReportType());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String demoKey = getArgRecentSearches() + "_demo";
        // The demo search is added only once, while the history is still empty
        if (!preferences.getBoolean(demoKey, false) && recentSearches.size() == 0 && demoTitle != null && demoTitle.length() != 0) {
            // info cannot be null here, because a non-empty demoTitle comes only from the branch
            // where info was found.
            Intrinsics.checkNotNull(info);
            RecentSearch demo = info.getDemo();
            // Without a demo the flag is not written, so this check runs again the next time the
            // view is created.
            if (demo != null) {
                demo.title = demoTitle;
                // The demo goes into the stored history as well as into the list already loaded.
                // The flag is then set, so a later empty history does not receive it again.
                RecentSearchViewModel.addRecentSearch(mainViewModel, demo, getReportType(), 0, 4, null);
                recentSearches.add(demo);
                preferences.edit().putBoolean(demoKey, true).apply();
            }
        }
        if (recentSearches.size() > 0) {
            // The enter transition waits until the list has been laid out. The listener resumes it
            // on the first layout pass and then unregisters itself, but skips the unregistering
            // when the binding is already gone.
            postponeEnterTransition();
            getBinding().recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BaseSearchFragment.this.startPostponedEnterTransition();
                    SearchContentBinding currentBinding = BaseSearchFragment.this.getBindingOrNull();
                    if (currentBinding != null) {
                        View listView = currentBinding.recyclerView;
                        if (listView != null) {
                            ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
            });
            // The adapter receives the same list object, including any demo entry just appended.
            RecentSearchAdapter adapter = new RecentSearchAdapter(recentSearches, this);
            getBinding().recyclerView.setAdapter(adapter);
            // Swiping left deletes an entry; the snackbar offers to undo it
            DeleteSwipeCallback swipeCallback = new DeleteSwipeCallback(0, ItemTouchHelper.LEFT, getContext()) {
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                    MediaPlayer swipePlayer = BaseSearchFragment.this.mediaPlayer;
                    if (swipePlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                        swipePlayer = null;
                    }
                    swipePlayer.start();
                    // The position is read before removal and kept for the undo, which reinserts
                    // at this index; e.g. swiping the third row stores 2, and undo puts the entry
                    // back at index 2.
                    int position = viewHolder.getAdapterPosition();
                    RecentSearch search = adapter.getItem(position);
                    String title = search.title;
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    // The stored entry is removed by its title under the current report type
                    // before the row leaves the adapter.
                    mainViewModel.removeRecentSearch(title, BaseSearchFragment.this.getReportType());
                    adapter.removeItem(position);
                    if (adapter.getItemCount() == 0) {
                        // The empty placeholder appears when the last entry is swiped away.
                        BaseSearchFragment.this.getBinding().emptyView.setVisibility(View.VISIBLE);
                    }
                    BaseSearchFragment.this.onHistoryChanged();
                    // The snackbar is attached to the root view, and its cancel action calls
                    // onUndoDelete with the removed entry and its old position.
                    Snackbar snackbar = Snackbar.make(BaseSearchFragment.this.getBinding().getRoot(),
                            R.string.deleted_from_search_history, Snackbar.LENGTH_SHORT);
                    snackbar.setAction(R.string.cancel,
                            undoView -> onUndoDelete(adapter, BaseSearchFragment.this, mainViewModel, search, position, undoView)).show();
                }
            };
            new ItemTouchHelper(swipeCallback).attachToRecyclerView(getBinding().recyclerView);
        } else {
            // With no history there is no adapter or swipe handling at all.
            getBinding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses a swipe deletion: it adds the entry back to the stored history and to the adapter
     * at its old position, then scrolls there so the row is visible.
     */
    private static final void onUndoDelete(RecentSearchAdapter adapter, BaseSearchFragment baseSearchFragment, RecentSearchViewModel recentSearchViewModel, RecentSearch recentSearch, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(baseSearchFragment, "this$0");
        Intrinsics.checkNotNullParameter(recentSearchViewModel, "$recentSearchViewModel");
        // The placeholder is hidden before the list becomes non-empty again.
        if (adapter.getItemCount() == 0) {
            baseSearchFragment.getBinding().emptyView.setVisibility(View.GONE);
        }
        Intrinsics.checkNotNull(recentSearch);
        recentSearchViewModel.addRecentSearch(recentSearch, baseSearchFragment.getReportType(), position);
        adapter.restoreItem(position, recentSearch);
        baseSearchFragment.getBinding().recyclerView.scrollToPosition(position);
    }

    /**
     * Reached from taps on history rows through RecentSearchListener and from the demo menu item;
     * opens the search results screen with the given text.
     */
    @Override
    public void onPlateSelected(String plate) {
        Intrinsics.checkNotNullParameter(plate, "plate");
        FragmentKt.findNavController(this).navigate(SearchFragmentDirections.Companion.toSearchResults(plate));
    }

    /**
     * This getter and the others like it throw UninitializedPropertyAccessException naming the
     * property when it was never set; the return null after the throw is never reached.
     */
    protected final String getArgRecentSearches() {
        String argRecentSearches = this.argRecentSearches;
        if (argRecentSearches != null) {
            return argRecentSearches;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ARG_RECENT_SEARCHES");
        return null;
    }

    /**
     * Throws NullPointerException before a subclass sets the binding and after onDestroyView has
     * cleared it.
     */
    protected final SearchContentBinding getBinding() {
        SearchContentBinding searchContentBinding = this.binding;
        Intrinsics.checkNotNull(searchContentBinding);
        return searchContentBinding;
    }

    protected final SearchContentBinding getBindingOrNull() {
        return this.binding;
    }

    protected final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        return null;
    }

    protected final DocumentType getReportType() {
        DocumentType documentType = this.reportType;
        if (documentType != null) {
            return documentType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("REPORT_TYPE");
        return null;
    }

    protected final com.obdadex.carplates.data.models.Section getSection() {
        com.obdadex.carplates.data.models.Section section = this.section;
        if (section != null) {
            return section;
        }
        Intrinsics.throwUninitializedPropertyAccessException("SECTION");
        return null;
    }

    /**
     * These setters reject null, except setBinding, which also accepts null so the view can be
     * cleared.
     */
    protected final void setArgRecentSearches(String argRecentSearches) {
        Intrinsics.checkNotNullParameter(argRecentSearches, "<set-?>");
        this.argRecentSearches = argRecentSearches;
    }

    protected final void setBinding(SearchContentBinding searchContentBinding) {
        this.binding = searchContentBinding;
    }

    protected final void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<set-?>");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    protected final void setReportType(DocumentType documentType) {
        Intrinsics.checkNotNullParameter(documentType, "<set-?>");
        this.reportType = documentType;
    }

    protected final void setSection(com.obdadex.carplates.data.models.Section section) {
        Intrinsics.checkNotNullParameter(section, "<set-?>");
        this.section = section;
    }
}
