/*
 * Exercises the summary screen of a searched input against the server the tests use. It covers the
 * cards, the loading and error states, notes, favourites, tags, photos, suggested plates and
 * sharing. openSummary navigates with the same "input" argument the searches pass, then waits
 * until SummaryViewModel publishes a summary. Tests that edit user data call signIn() first and
 * check the server's record for EMAIL. Tests that change CountryPreference.api point the app at
 * another address and then put the saved one back.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.obdadex.carplates.ui.summary.SummaryFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiService;
import api.CountryPreference;
import app.summary.SummaryViewModel;
import suggestions.SuggestedPlatesDialog;

@Config(qualifiers = "uk-rUA")
public class SummaryTest extends AppTest {
    private static final String EMAIL = "driver@carplates.test";

    /** Opens the summary of an input as the searches do, and waits for the server's answer. */
    private void openSummary(String input) {
        // Launching only when there is no activity lets one test open several summaries in the
        // same activity.
        if (activity == null) launch();
        Bundle args = new Bundle();
        args.putString("input", input);
        // The global action works from whatever destination is current.
        nav().navigate(R.id.action_global_summary, args);
        idle();
        // The second idle lets the views bind the published summary before they are checked.
        waitUntil(() -> viewModel().getSummary().getValue() != null);
        idle();
    }

    private SummaryViewModel viewModel() {
        SummaryFragment fragment = current();
        // The provider is keyed on the summary fragment showing now, so after another summary
        // opens, this returns that fragment's model.
        return new androidx.lifecycle.ViewModelProvider(fragment).get(SummaryViewModel.class);
    }

    @Test
    public void aPlateAVinAndACertificateShowTheirSummaries() {
        // Each of the three document kinds gives the same card title and two cards in the history
        // list.
        for (String input : new String[]{"AA0001BB", "WVWZZZ1KZ9W000001", "AAA 123456"}) {
            openSummary(input);
            assertEquals(input, text(R.id.amountText));
            assertEquals("Registration", text(R.id.cardTitle));
            RecyclerView cards = (RecyclerView) view(R.id.historyList);
            assertEquals(View.VISIBLE, cards.getVisibility());
            assertEquals(2, cards.getAdapter().getItemCount());
        }
        // After the loop the certificate's summary is showing. Index 1 of each location is the y
        // coordinate, so the title's bottom must not pass the top of the buttons.
        int[] title = new int[2], buttons = new int[2];
        view(R.id.amountText).getLocationOnScreen(title);
        view(R.id.saveButton).getLocationOnScreen(buttons);
        assertTrue("without a vehicle image the title is seen above the buttons",
                view(R.id.amountText).isShown() && title[1] + view(R.id.amountText).getHeight() <= buttons[1]);
    }

    @Test
    public void theLoadingStateShowsWhileTheServerHasNotAnswered() throws IOException {
        launch();
        ApiService server = CountryPreference.api;
        // Port 0 binds a free port. The socket accepts nothing and sends nothing, so the request
        // stays unanswered and the loading state can be checked. The finally block restores the
        // api even if an assertion fails.
        try (ServerSocket silent = new ServerSocket(0)) {
            CountryPreference.api = apiAt("http://localhost:" + silent.getLocalPort() + "/");
            Bundle args = new Bundle();
            args.putString("input", "AA0001BB");
            nav().navigate(R.id.action_global_summary, args);
            idle();
            assertTrue(view(R.id.endIcon).isShown());
            assertTrue(view(R.id.amountText).isShown());
        } finally {
            CountryPreference.api = server;
        }
    }

    @Test
    public void aCardsButtonOpensItsLink() {
        openSummary("AA0001BB");
        RecyclerView cards = (RecyclerView) view(R.id.historyList);
        // Without measure and layout the list creates no rows to click.
        layout(cards);
        click(cards.getChildAt(0).findViewById(R.id.cardAction));
        assertEquals("https://inspections.example/aa0001bb", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownPlateShowsTheServersMessageWithRetry() {
        // The server knows nothing of this plate. Its message appears in a snackbar whose action
        // is Retry.
        openSummary("ZZ9999ZZ");
        assertEquals("Nothing is known of ZZ9999ZZ", text(com.google.android.material.R.id.snackbar_text));
        assertEquals("Retry", text(com.google.android.material.R.id.snackbar_action));
    }

    @Test
    public void noAnswerShowsTheErrorStateWhoseRetryLoadsAgain() {
        launch();
        ApiService server = CountryPreference.api;
        // Requests to this address end in the error state checked below.
        CountryPreference.api = apiAt("http://localhost:9/");
        Bundle args = new Bundle();
        args.putString("input", "AA0001BB");
        nav().navigate(R.id.action_global_summary, args);
        waitUntil(() -> view(R.id.textViewError).isShown());
        assertEquals("Server is not responding", text(R.id.textViewError));

        // The api is put back before Retry is tapped, so the retry reaches the server and the
        // error view hides.
        CountryPreference.api = server;
        click(view(R.id.retryButton));
        waitUntil(() -> viewModel().getSummary().getValue() != null);
        idle();
        assertEquals("Registration", text(R.id.cardTitle));
        assertTrue(!view(R.id.textViewError).isShown());
    }

    @Test
    public void aNoteIsSavedAndShownAgainOnReopening() {
        launch();
        signIn();
        openSummary("AA0001BB");
        Toolbar toolbar = (Toolbar) view(R.id.topAppBar);
        // After signIn() the note action is visible in the toolbar.
        assertTrue(toolbar.getMenu().findItem(R.id.action_note).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_note, 0));
        idle();
        assertEquals(View.VISIBLE, view(R.id.commentLayout).getVisibility());
        ((EditText) view(R.id.commentEdit)).setText("Seen at the market");
        idle();
        // Typing alone marks the comment as changed, before anything is saved.
        assertTrue(viewModel().getSummary().getValue().getFavorite().isCommentChanged().get());
        // The end icon of the comment field saves the note. The layout then hides and the chip
        // shows the note without a reload.
        click(view(R.id.commentLayout).findViewById(com.google.android.material.R.id.text_input_end_icon));
        waitUntil(() -> "Seen at the market".equals(server.user(EMAIL).notes.get("AA0001BB")));
        waitUntil(() -> view(R.id.commentLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.commentChip).getVisibility());
        assertEquals("the chip shows the saved note at once", "Seen at the market", text(R.id.commentChip));

        // Popping and reopening loads the summary again, so the chip's note comes from the server.
        nav().popBackStack();
        openSummary("AA0001BB");
        assertEquals(View.VISIBLE, view(R.id.commentChip).getVisibility());
        assertEquals("Seen at the market", text(R.id.commentChip));
    }

    @Test
    public void aFavouriteTogglesOnTheServer() {
        launch();
        signIn();
        openSummary("AA0001BB");
        Toolbar toolbar = (Toolbar) view(R.id.topAppBar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0));
        waitUntil(() -> server.user(EMAIL).favorites.contains("AA0001BB"));
        // MenuBuilder does not run a disabled item, and the item re-enables once the first change
        // is done, so tapping before this would make the next assertion fail.
        waitUntil(() -> toolbar.getMenu().findItem(R.id.action_favorite).isEnabled());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0));
        waitUntil(() -> !server.user(EMAIL).favorites.contains("AA0001BB"));
    }

    @Test
    public void aTagIsAddedAndABadSourceLinkIsRefused() {
        launch();
        signIn();
        openSummary("AA0001BB");
        RecyclerView tags = (RecyclerView) view(R.id.tagsList);
        layout(tags);
        // The last row of the tag list opens the AddTagDialog sheet.
        click(tags.getChildAt(tags.getAdapter().getItemCount() - 1));
        View sheet = ((androidx.fragment.app.DialogFragment) ((SummaryFragment) current())
                .getChildFragmentManager().findFragmentByTag("AddTagDialog")).requireView();

        AutoCompleteTextView type = sheet.findViewById(R.id.autoCompleteTextView);
        type.setText("Own");
        // Filtering of the drop-down runs asynchronously, so the test waits until "Own" leaves one
        // match.
        waitUntil(() -> type.getAdapter().getCount() == 1);
        // A tap on the first row of the filtered drop-down, as the widget reports it.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(type.getAdapter());
        type.setText(type.getAdapter().getItem(0).toString());
        // The listener is called with a ListView backed by the same adapter, because the
        // drop-down's own list is not available here.
        type.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        idle();
        assertEquals("Own name", type.getText().toString());
        // Picking the own-name type reveals the name field.
        assertEquals("a name is asked for its own-name type", View.VISIBLE, sheet.findViewById(R.id.nameTextField).getVisibility());
        ((EditText) sheet.findViewById(R.id.tagNameEdit)).setText("Grandpa's car");
        EditText source = sheet.findViewById(R.id.tagSourceEdit);
        // An http link is refused with an error on the source field. The same link over https is
        // accepted.
        source.setText("http://family.example/car");
        click(sheet.findViewById(R.id.saveButton));
        assertEquals("Link is not correct", ((TextInputLayout) sheet.findViewById(R.id.sourceTextField)).getError().toString());

        source.setText("https://family.example/car");
        click(sheet.findViewById(R.id.saveButton));
        waitUntil(() -> "Sent for moderation".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> viewModel().getSummary().getValue().getTags().stream().anyMatch(t -> "Grandpa's car".equals(t.name)));
        idle();
        layout(tags);
        // Three rows: the moderated tag, the new tag waiting for moderation, and the add row.
        assertEquals(3, tags.getChildCount());
        // The delta of 0 requires an alpha of exactly 1 for a moderated tag.
        assertEquals("a moderated tag", 1f, tags.getChildAt(0).getAlpha(), 0f);
        assertTrue("one on moderation is seen, less opaque", tags.getChildAt(1).getAlpha() > 0 && tags.getChildAt(1).getAlpha() < 1);
        // A tap on the tag under moderation only shows a toast.
        click(tags.getChildAt(1));
        assertEquals("On moderation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePhotoOpensFullScreenAndPagesThroughThePhotos() {
        openSummary("AA0001BB");
        // The photo is published separately from the summary, so it is awaited on its own.
        waitUntil(() -> viewModel().getPhoto().getValue() != null);
        idle();
        RecyclerView photos = view(R.id.photoStrip).findViewById(R.id.photosList);
        layout(photos);
        click(photos.getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.photoView));
        assertEquals("2 photos (1/2)", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        // A tap on reportButton moves the title from the first photo to the second.
        click(dialog.findViewById(R.id.reportButton));
        assertEquals("2 photos (2/2)", ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        click(dialog.findViewById(R.id.iconBack));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aSuggestedPlateOpensItsSummary() {
        openSummary("AA0001BB");
        click(view(R.id.suggestedButton));
        SuggestedPlatesDialog dialog = (SuggestedPlatesDialog) ((SummaryFragment) current())
                .getChildFragmentManager().findFragmentByTag("SuggestedPlatesDialog");
        // The dialog's list fills only when its request answers, so the test waits for two rows.
        waitUntil(() -> ((RecyclerView) dialog.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView plates = dialog.requireView().findViewById(R.id.recyclerView);
        layout(plates);
        click(plates.getChildAt(0));
        assertEquals(R.id.summary, destination());
        // Choosing the first suggestion opens a new summary whose input is that plate.
        assertEquals("AA0007BB", nav().getCurrentBackStackEntry().getArguments().getString("input"));
    }

    @Test
    public void aPlateIsSharedWithItsLinkAndACertificateIsNot() {
        openSummary("AA0001BB");
        Toolbar toolbar = (Toolbar) view(R.id.topAppBar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_share).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the share intent in EXTRA_INTENT, and the text is read from that inner
        // intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Vehicle AA0001BB\nhttps://links.vehicle-lookup.example/?link="));
        // Uri.encode percent-escapes the plate's page address so it can sit inside the short
        // link's query parameter.
        assertTrue(text, text.contains(Uri.encode("https://ua.vehicle-lookup.example/number/AA0001BB")));

        openSummary("AAA 123456");
        // A certificate's summary hides the share action.
        assertTrue(!((Toolbar) view(R.id.topAppBar)).getMenu().findItem(R.id.action_share).isVisible());
    }

    private static void layout(View view) {
        // The width is fixed at 480 and the height may grow up to 800. The view is then laid out
        // at the height it measured.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }
}
