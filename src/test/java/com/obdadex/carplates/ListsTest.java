/*
 * Robolectric tests of the home screen's list sheets (trending, wanted, favourites and purchases),
 * each opened from its card as a BaseCarListBottomSheet whose RecyclerView holds
 * RecentSearchAdapter rows. Most tests open a sheet, wait for its loading image to hide, read row
 * titles through the adapter and open a row, expecting the summary with that plate as "input".
 * Others swap CountryPreference.api to force a failure, seed the test server's per-user data
 * before a sheet loads, or start the sheet's reload through reflection.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.obdadex.carplates.ui.dialogs.lists.BaseCarListBottomSheet;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import api.ApiService;
import api.CountryPreference;
import app.summary.SummaryViewModel;
import history.RecentSearchAdapter;

@Config(qualifiers = "uk-rUA")
public class ListsTest extends AppTest {
    /**
     * Address under which the tests seed and read the signed-in user's favourites and reports on
     * the test server.
     */
    private static final String EMAIL = "driver@carplates.test";

    /**
     * Clicks the card, checks the navigation reached the expected sheet, then waits for the
     * loading image to go GONE, which marks the end of the request.
     */
    private BaseCarListBottomSheet openList(int card, int destination) {
        click(view(card));
        assertEquals(destination, destination());
        BaseCarListBottomSheet sheet = current();
        waitUntil(() -> sheet.getBinding().loadingImageView.getVisibility() == View.GONE);
        return sheet;
    }

    /**
     * Titles are read from the adapter rather than from bound views, so rows count even when the
     * list has not been laid out.
     */
    private static List<String> rows(BaseCarListBottomSheet sheet) {
        RecentSearchAdapter adapter = (RecentSearchAdapter) sheet.getBinding().recyclerView.getAdapter();
        return IntStream.range(0, adapter.getItemCount()).mapToObj(i -> adapter.getItem(i).title).collect(Collectors.toList());
    }

    /** Looks a plate up as a search does, so the server counts it. */
    private void lookUp(String plate) {
        Bundle args = new Bundle();
        args.putString("input", plate);
        // Opens the summary and waits until its view model holds an answer, so the server has
        // counted the look-up before the test goes back.
        nav().navigate(R.id.action_global_summary, args);
        waitUntil(() -> new androidx.lifecycle.ViewModelProvider(current()).get(SummaryViewModel.class).getSummary().getValue() != null);
        // Pops back to home while keeping it, so the next card click starts from the home screen.
        nav().popBackStack(R.id.home, false);
        idle();
    }

    private void openRow(BaseCarListBottomSheet sheet, String expected) {
        RecyclerView list = sheet.getBinding().recyclerView;
        // Robolectric runs no layout pass on its own; measuring 480 wide and at most 800 tall,
        // then laying out, creates the row views so the first one can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        click(list.getChildAt(0));
        assertEquals(R.id.summary, destination());
        assertEquals(expected, nav().getCurrentBackStackEntry().getArguments().getString("input"));
    }

    @Test
    public void trendingListsTheSearchesMadeAndARowOpensItsSummary() {
        launch();
        lookUp("KA1234CE");
        lookUp("AA0001BB");
        lookUp("AA0001BB");
        BaseCarListBottomSheet sheet = openList(R.id.trendingCard, R.id.trendingListDialogFragment);
        // AA0001BB, looked up twice, comes ahead of KA1234CE, which was looked up once and
        // earlier.
        assertEquals(List.of("AA0001BB", "KA1234CE"), rows(sheet));
        assertEquals("Trending today", sheet.getBinding().labelView.getText().toString());
        openRow(sheet, "AA0001BB");
    }

    @Test
    public void wantedListsTheFlaggedVehicles() {
        launch();
        BaseCarListBottomSheet sheet = openList(R.id.wantedCard, R.id.wantedListDialogFragment);
        assertEquals(List.of("AA0007BB"), rows(sheet));
        RecyclerView list = sheet.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // The row's logo is set after binding, so the test waits for the first row's image before
        // opening it.
        waitUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.logoImage)).getDrawable() != null);
        openRow(sheet, "AA0007BB");
    }

    @Test
    public void aFailedListShowsItsMessageAndRetryInsideTheSheetAndRetryLoadsIt() {
        launch();
        ApiService server = CountryPreference.api;
        // An address with no server behind it makes the list request fail; the real API is kept in
        // server to be put back later.
        CountryPreference.api = apiAt("http://localhost:9/");
        click(view(R.id.wantedCard));
        BaseCarListBottomSheet sheet = current();
        View root = sheet.getBinding().getRoot();
        waitUntil(() -> root.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        // Lets a second of main-looper time pass so the snackbar has finished appearing before its
        // position is measured.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View bar = root.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Server is not responding", ((TextView) bar).getText().toString());
        Rect shown = new Rect(), sheetArea = new Rect();
        View action = root.findViewById(com.google.android.material.R.id.snackbar_action);
        // getGlobalVisibleRect returns false for a view that is not on screen; shown is reused, so
        // afterwards it holds the action's rectangle.
        assertTrue("the message and its Retry are seen", bar.getGlobalVisibleRect(shown) && action.getGlobalVisibleRect(shown));
        root.getGlobalVisibleRect(sheetArea);
        // The action must lie inside the sheet's root with its full height visible, so Retry is
        // neither clipped nor drawn outside the sheet.
        assertTrue("Retry is inside the sheet: " + shown + " in " + sheetArea, sheetArea.contains(shown) && shown.height() == action.getHeight());

        // Putting the real API back before clicking Retry lets the retried request succeed and
        // list the one wanted plate.
        CountryPreference.api = server;
        click(action);
        waitUntil(() -> sheet.getBinding().loadingImageView.getVisibility() == View.GONE);
        assertEquals(List.of("AA0007BB"), rows(sheet));
    }

    @Test
    public void favouritesListTheUsersFavouritesOrTheirEmptyState() {
        launch();
        signIn();
        // After sign-in the test waits for imageStub to show; it is the card the favourites sheet
        // is opened from.
        waitUntil(() -> view(R.id.imageStub).getVisibility() == View.VISIBLE);
        BaseCarListBottomSheet sheet = openList(R.id.imageStub, R.id.favoritesListDialogFragment);
        assertEquals(View.VISIBLE, sheet.getBinding().emptyStateView.getVisibility());
        assertEquals("No favourites yet", sheet.getBinding().titleView.getText().toString());
        nav().popBackStack(R.id.home, false);
        idle();

        // The sheet loads again on each opening, so a favourite added on the server after the
        // first visit appears on the second.
        server.user(EMAIL).favorites.add("KA1234CE");
        sheet = openList(R.id.imageStub, R.id.favoritesListDialogFragment);
        assertEquals(List.of("KA1234CE"), rows(sheet));
        openRow(sheet, "KA1234CE");
    }

    @Test
    public void purchasesListTheUsersReportsAndHowManyAreLeft() {
        launch();
        signIn();
        // Seeded after sign-in but before the sheet opens, so its request sees one unlocked plate
        // and three reports left.
        server.user(EMAIL).unlocked.add("AA0001BB");
        server.user(EMAIL).availableReports = 3;
        waitUntil(() -> view(R.id.headerImage).getVisibility() == View.VISIBLE);
        BaseCarListBottomSheet sheet = openList(R.id.headerImage, R.id.purchasesListDialogFragment);
        assertEquals("Reports left: 3", sheet.getBinding().noteView.getText().toString());
        assertEquals(List.of("AA0001BB"), rows(sheet));
    }

    @Test
    public void aSignedOutFavouritesListAsksToSignIn() {
        launch();
        // Keeps the last IntentSender request; a different one after navigating shows that opening
        // the sheet started sign-in.
        Object before = org.robolectric.Shadows.shadowOf(activity).getLastIntentSenderRequest();
        nav().navigate(R.id.action_home_to_favoritesListDialogFragment);
        waitUntil(() -> org.robolectric.Shadows.shadowOf(activity).getLastIntentSenderRequest() != before);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        BaseCarListBottomSheet sheet = current();
        // The message is searched for in the dialog's own window, because the bottom sheet is
        // drawn in a window of its own.
        View bar = sheet.getDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Sign in to continue", ((TextView) bar).getText().toString());
    }

    @Test
    public void aReloadKeepsTheSpinnerAndNoOldRowsWhileTheNewRequestRuns() throws Exception {
        launch();
        BaseCarListBottomSheet sheet = openList(R.id.wantedCard, R.id.wantedListDialogFragment);
        assertEquals(1, rows(sheet).size());
        // startLoadingAnimation is private, hence the reflection; invoking it starts a new load of
        // the same sheet.
        java.lang.reflect.Method reload = BaseCarListBottomSheet.class.getDeclaredMethod("startLoadingAnimation");
        reload.setAccessible(true);
        reload.invoke(sheet);
        // Two seconds of main-looper time pass during the reload; the spinner must still show and
        // the old row must already be gone.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, sheet.getBinding().loadingImageView.getVisibility());
        assertEquals(0, rows(sheet).size());
    }
}
