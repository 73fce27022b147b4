/*
 * Checks of rules the screens rest on, made on app classes directly rather than through
 * navigation: the plate history's size limit, repeats and insert index, RecentSearch equality and
 * decoding of stored searches, how the current country section is picked, pack price formatting, a
 * favourite's note-edit state, and when a failure snackbar offers Retry. Only the price and
 * response tests launch the activity, as they need its context or views.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.obdadex.carplates.data.models.CarFavorite;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.SectionInfo;
import com.obdadex.carplates.network.responses.GeneralResponse;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.CountryPreference;
import app.search.RecentSearchViewModel;
import app.ui.RecentSearchCodec;
import app.ui.ViewBindings;
import app.ui2.DocumentType;

/** The rules the screens rest on, checked through the app's own classes. */
public class RulesTest extends AppTest {

    private static RecentSearch search(String title) {
        // Brand, model and year are fixed, so only the title tells searches apart.
        RecentSearch search = new RecentSearch("Brand", "Model", "2020");
        search.title = title;
        return search;
    }

    private static List<String> titles(RecentSearchViewModel history) {
        // Plate searches in stored order, oldest first, as the assertions below index them.
        return history.getRecentSearches(DocumentType.PLATE).stream().map(s -> s.title).toList();
    }

    @Test
    public void theHistoryKeepsFifteenMovesARepeatAndInsertsCountingFromTheEnd() {
        RecentSearchViewModel history = new RecentSearchViewModel();
        history.setRecentSearches(Set.of(), DocumentType.PLATE);
        // Sixteen additions at index 0 into a fifteen-slot history push out P1, the first one
        // added, leaving P2 oldest.
        for (int i = 1; i <= 16; i++) history.addRecentSearch(search("P" + i), DocumentType.PLATE, 0);
        assertEquals(15, titles(history).size());
        assertEquals("the oldest is dropped", "P2", titles(history).get(0));

        // P5 is already present, so it moves instead of being duplicated: it becomes the newest,
        // at position 14, and the size stays 15.
        history.addRecentSearch(search("P5"), DocumentType.PLATE, 0);
        assertEquals("P5", titles(history).get(14));
        assertEquals(15, titles(history).size());

        history.removeRecentSearch("P16", DocumentType.PLATE);
        // The index counts back from the end: 1 puts P16 one before the newest, at position 13,
        // just ahead of P5.
        history.addRecentSearch(search("P16"), DocumentType.PLATE, 1);
        assertEquals(List.of("P16", "P5"), titles(history).subList(13, 15));
        try {
            // With 15 entries, 99 back from the end falls before position 0, so the list throws
            // IndexOutOfBoundsException.
            history.addRecentSearch(search("X"), DocumentType.PLATE, 99);
            throw new AssertionError("an index past the start is refused");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void aSearchEqualsOnlyASearchOfTheSameTitle() {
        // Equality goes by title: a null title does not equal a titled search, and neither null
        // nor a plain string equals a search.
        assertTrue(search("A").equals(search("A")));
        assertFalse("no title", search(null).equals(search("A")));
        assertFalse(search("A").equals(null));
        assertFalse(search("A").equals("A"));
    }

    @Test
    public void storedSearchesComeBackInTheOrderTheyWereMadeAndBadOnesAreDropped() throws InterruptedException {
        RecentSearch older = search("OLD");
        // The pause gives the older search an earlier creation time; the history is ordered by
        // that, not by the set, in which NEW comes first.
        Thread.sleep(5);
        RecentSearch newer = search("NEW");
        Set<String> stored = new LinkedHashSet<>(List.of(RecentSearchCodec.serialize(newer), "{broken", RecentSearchCodec.serialize(older)));
        // A string that does not parse decodes to something other than a RecentSearch and is left
        // out of the history.
        assertFalse(RecentSearchCodec.decode("{broken") instanceof RecentSearch);
        RecentSearchViewModel history = new RecentSearchViewModel();
        history.setRecentSearches(stored, DocumentType.PLATE);
        assertEquals(List.of("OLD", "NEW"), titles(history));
        // A round trip through the codec keeps what compareTo looks at and the brand.
        RecentSearch copy = (RecentSearch) RecentSearchCodec.decode(RecentSearchCodec.serialize(older));
        assertEquals(0, copy.compareTo(older));
        assertEquals("Brand", copy.brand);
    }

    @Test
    @Config(qualifiers = "uk")
    public void aCountryIsFoundFromTheLanguageWhenNeitherStoredNorSuggested() {
        RecentSearchViewModel history = new RecentSearchViewModel();
        Map<String, SectionInfo> sections = new HashMap<>();
        sections.put("UA", new Gson().fromJson("{\"name\":\"Україна\"}", SectionInfo.class));
        sections.put("PL", new Gson().fromJson("{\"name\":\"Polska\"}", SectionInfo.class));
        history.getSectionsState().setValue(sections);
        // DE is stored but has no section, so the choice falls back to the device language,
        // Ukrainian under the "uk" qualifier, and UA is stored.
        CountryPreference.country = "DE";
        assertEquals("Україна", history.findCurrentSection().name);
        assertEquals("UA", CountryPreference.country);

        CountryPreference.country = "";
        // With no stored country, a suggested code is chosen before the language is consulted.
        history.getSelectedCode().setValue("PL");
        assertEquals("the suggested country comes first", "Polska", history.findCurrentSection().name);
    }

    @Test
    public void aPackPriceShowsWholeUnitsAndTwoDigitCents() throws Exception {
        launch();
        TextView whole = new TextView(activity);
        TextView cents = new TextView(activity);
        whole.setTag("1");
        cents.setTag("1");
        // 12050000 micros is 12.05: the whole units go to one view and the cents, as a point and
        // two digits, to the other.
        SkuDetails pack = new SkuDetails("{\"productId\":\"report_1\",\"price_amount_micros\":12050000}");
        ViewBindings.setSkuPrice(whole, pack);
        ViewBindings.setSkuUnitPrice(cents, pack);
        assertEquals("12", whole.getText().toString());
        assertEquals(".05", cents.getText().toString());
        // A whole amount, 12.00, leaves the cents view empty.
        ViewBindings.setSkuUnitPrice(cents, new SkuDetails("{\"price_amount_micros\":12000000}"));
        assertEquals("", cents.getText().toString());
    }

    @Test
    public void aNoteIsChangedOnlyWhileItsEditDiffersFromTheSavedOne() {
        // Gson fills the comment; the short form keeps its first twenty characters and adds an
        // ellipsis.
        CarFavorite favorite = new Gson().fromJson("{\"comment\":\"Old note that is rather long\"}", CarFavorite.class);
        assertEquals("Old note that is rat…", favorite.getShortComment());
        assertEquals("Old note that is rather long", favorite.getCommentInEdit());
        // Marked changed only while the edit differs from the saved comment: editing sets the mark
        // and saving the same text clears it.
        assertFalse(favorite.isCommentChanged().get());
        favorite.setCommentInEdit("New note");
        assertTrue(favorite.isCommentChanged().get());
        favorite.setComment("New note");
        assertFalse(favorite.isCommentChanged().get());
    }

    @Test
    public void answersShowTheirMessageWithRetryUnlessTheServerForbidsIt() {
        launch();
        View root = activity.findViewById(R.id.changeCountryView);
        GeneralResponse failed = new Gson().fromJson("{\"success\":false,\"message\":\"Busy\",\"no_retry\":true}", GeneralResponse.class);
        // no_retry hides the Retry action; showResponse returns true here, where an answer
        // arrived, and false below for a null answer.
        assertTrue(activity.showResponse(failed, root, null, v -> { }));
        idle();
        assertEquals(View.GONE, activity.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());

        // With no answer at all the generic no-response message shows, and Retry stays visible.
        assertFalse("no answer", activity.showResponse(null, root, -1, v -> { }));
        idle();
        assertEquals("Server is not responding", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
    }
}
