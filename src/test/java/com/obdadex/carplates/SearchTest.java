/*
 * Drives the search screens with a Ukrainian-language configuration. Each test opens a card on the
 * home screen, fills the number field (and the series field for certificates), taps search, and
 * then checks where navigation lands, what the snackbar says and what the recent-search history
 * keeps. A search that succeeds is checked by searchReachesSummary: the summary's "input"
 * argument, the view model's entry, and the encoded copy in default shared preferences. After
 * that, newestRowShowsInsideItsCard goes back and checks the list row. A test that seeds its own
 * history sets "recent_plates_ua_demo" before launching, the flag that
 * theDemoIsSeededOnceAndOpensItsSummary shows being set once the demo plate is added.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.data.models.RecentSearch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import api.CountryPreference;
import app.search.RecentSearchViewModel;
import app.ui.RecentSearchCodec;
import app.ui2.DocumentType;

@Config(qualifiers = "uk-rUA")
public class SearchTest extends AppTest {

    /**
     * ViewModelProvider keyed on the activity creates the model on its first call and returns that
     * same instance afterwards, so the test reads the state held for this activity rather than a
     * fresh model.
     */
    private RecentSearchViewModel history() {
        return new ViewModelProvider(activity).get(RecentSearchViewModel.class);
    }

    /**
     * The assertion fails the test at once if the card leads anywhere other than the expected
     * search screen, so later steps never run against the wrong fragment.
     */
    private void open(int card, int destination) {
        launch();
        click(view(card));
        assertEquals(destination, destination());
    }

    /**
     * NavController.getBackStackEntry throws IllegalArgumentException when the summary is not on
     * the back stack, so a search that did not navigate fails here rather than returning null.
     */
    private String summaryInput() {
        return nav().getBackStackEntry(R.id.summary).getArguments().getString("input");
    }

    private String snackbarText() {
        return ((TextView) view(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Searches, waits for the summary's answer and checks the search joined its recent list. */
    private void searchReachesSummary(DocumentType type, String input, String key) {
        assertEquals(R.id.summary, destination());
        assertEquals(input, summaryInput());
        // The recent list fills only after the search has run, so it is polled instead of read at
        // once.
        waitUntil(() -> !history().getRecentSearches(type).isEmpty());
        assertEquals(input, history().getRecentSearches(type).get(0).title);
        // This lets pending main-looper work run before the stored preference set is read.
        idle();
        Set<String> stored = PreferenceManager.getDefaultSharedPreferences(activity).getStringSet(key, Collections.emptySet());
        // Only the iterator's first element is decoded, and a Set has no order, so the check
        // assumes no other title is stored under this key.
        assertEquals(input, ((RecentSearch) RecentSearchCodec.decode(stored.iterator().next())).title);
    }

    /** Back on the search screen, the newest row shows each text whole and inside its card. */
    private void newestRowShowsInsideItsCard(String... texts) {
        // Pressing back leaves the summary and returns to the search screen whose list is
        // inspected.
        activity.onBackPressed();
        idle();
        // Child 0 is the first row laid out, which is the newest search.
        ViewGroup card = (ViewGroup) ((RecyclerView) view(R.id.recyclerView)).getChildAt(0);
        for (String text : texts) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
            // the first match is the one checked even when a text such as "2009" could occur more
            // than once.
            card.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            TextView shown = (TextView) found.get(0);
            Rect bounds = new Rect(0, 0, shown.getWidth(), shown.getHeight());
            // The rect starts in the text view's own coordinates and is moved into the card's
            // coordinates, so left and right can be compared with the card's width.
            card.offsetDescendantRectToMyCoords(shown, bounds);
            assertTrue(text + " is shown", shown.isShown() && bounds.width() > 0);
            assertTrue(text + " inside its card: " + bounds, bounds.left >= 0 && bounds.right <= card.getWidth());
            // getEllipsisCount(0) counts the characters cut from the first line, so 0 means that
            // line is shown without an ellipsis.
            assertEquals(text + " whole", 0, shown.getLayout().getEllipsisCount(0));
        }
    }

    @Test
    public void aPlateIsSearchedAndLandsInThePlateHistory() {
        // "aa-0001 bb" becomes "AA0001BB": the field upper-cases the letters and drops the hyphen
        // and the space.
        open(R.id.cardSecondary, R.id.searchByPlateUa);
        EditText input = (EditText) view(R.id.numberView);
        input.setText("aa-0001 bb");
        assertEquals("AA0001BB", input.getText().toString());
        assertTrue("the field has width", input.getWidth() > 0);
        click(view(R.id.searchView));
        searchReachesSummary(DocumentType.PLATE, "AA0001BB", "recent_plates_ua");
        newestRowShowsInsideItsCard("AA0001BB", "Чорний", "2009");
    }

    @Test
    public void aVinIsSearchedAndLandsInTheVinHistory() {
        // The typed VIN has 18 characters. The field upper-cases it and keeps the first 17, so the
        // trailing "x" is lost.
        open(R.id.cardTertiary, R.id.searchByVin);
        EditText input = (EditText) view(R.id.numberView);
        input.setText("wvwzzz1kz9w000001x");
        assertEquals("WVWZZZ1KZ9W000001", input.getText().toString());
        assertTrue("the field has width", input.getWidth() > 0);
        click(view(R.id.searchView));
        searchReachesSummary(DocumentType.VIN, "WVWZZZ1KZ9W000001", "recent_plates_vin");
        newestRowShowsInsideItsCard("WVWZZZ1KZ9W000001", "Volkswagen", "Golf", "2009");
    }

    @Test
    public void aCertificateIsSearchedAsSeriesAndNumber() {
        // The series field keeps three letters ("aaa1" becomes "AAA") and the number field keeps
        // six digits ("1234567" becomes "123456"). The summary's input then joins the two with one
        // space.
        open(R.id.regCertCard, R.id.searchByRegCert);
        EditText series = (EditText) view(R.id.seriesView);
        EditText number = (EditText) view(R.id.numberView);
        series.setText("aaa1");
        number.setText("1234567");
        assertEquals("AAA", series.getText().toString());
        assertEquals("123456", number.getText().toString());
        click(view(R.id.searchView));
        searchReachesSummary(DocumentType.REGCERT, "AAA 123456", "recent_plates_reg_cert");
    }

    @Test
    public void aBadInputShowsItsMessageAndStays() {
        // Only 9 characters are typed. The search refuses them with a snackbar and navigation
        // stays on the VIN screen.
        open(R.id.cardTertiary, R.id.searchByVin);
        ((EditText) view(R.id.numberView)).setText("WVWZZZ1KZ");
        click(view(R.id.searchView));
        assertEquals("Enter at least 17 characters", snackbarText());
        assertEquals(R.id.searchByVin, destination());
    }

    @Test
    public void aCyrillicIIsSuggestedAsLatinBeforeSearching() {
        // A Cyrillic И is typed where a plate expects a Latin I. The snackbar's action writes the
        // suggestion into the field, with only that letter changed, and does not search.
        open(R.id.cardSecondary, R.id.searchByPlateUa);
        EditText input = (EditText) view(R.id.numberView);
        input.setText("АИ1234ВВ");
        click(view(R.id.searchView));
        assertEquals("Did you mean АI1234ВВ?", snackbarText());
        click(view(com.google.android.material.R.id.snackbar_action));
        assertEquals("АI1234ВВ", input.getText().toString());
        assertEquals(R.id.searchByPlateUa, destination());
    }

    @Test
    public void aPlateTypedInCyrillicLookAlikesFindsItsVehicle() {
        // A plate typed entirely in Cyrillic look-alike letters is passed to the summary as typed.
        // The answer's card subtitle shows the Latin plate, so the lookup matches it.
        open(R.id.cardSecondary, R.id.searchByPlateUa);
        ((EditText) view(R.id.numberView)).setText("АА0001ВВ");
        click(view(R.id.searchView));
        assertEquals("АА0001ВВ", summaryInput());
        waitUntil(() -> view(R.id.cardTitle) != null && text(R.id.cardTitle).equals("Registration"));
        assertEquals("AA0001BB", text(R.id.cardSubtitle));
    }

    @Test
    public void croatianPrefixesAreSuggestedWithTheirDiacritics() {
        open(R.id.cardSecondary, R.id.searchByPlateUa);
        // The country is set after the screen opens, and the suggestion that follows uses it, so
        // it is read when search is tapped.
        CountryPreference.country = "HR";
        EditText input = (EditText) view(R.id.numberView);
        input.setText("ZU123AB");
        click(view(R.id.searchView));
        assertEquals("Did you mean ŽU123AB?", snackbarText());
        // A second tap right after the suggestion searches the text unchanged instead of
        // suggesting again.
        click(view(R.id.searchView));
        assertEquals("a second tap within three seconds searches as typed", R.id.summary, destination());
        assertEquals("ZU123AB", summaryInput());
    }

    @Test
    public void theCertificateFieldsHandOnKeysAndFocus() {
        open(R.id.regCertCard, R.id.searchByRegCert);
        EditText series = (EditText) view(R.id.seriesView);
        EditText number = (EditText) view(R.id.numberView);
        series.requestFocus();
        series.setText("AAA");
        // With three letters in the series, a delete key leaves focus where it is, while a digit
        // key moves focus to the number field.
        series.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FORWARD_DEL));
        assertTrue("a delete key stays in the full series", series.hasFocus());
        series.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertTrue("another key moves on to the number", number.hasFocus());
        number.setText("");
        // A delete key in the emptied number field hands focus back to the series field.
        number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FORWARD_DEL));
        assertTrue("a delete key in the empty number goes back to the series", series.hasFocus());
    }

    @Test
    public void theDemoIsSeededOnceAndOpensItsSummary() {
        // On a first open with no history, one demo plate is added and the "_demo" flag is stored,
        // so later opens do not add it again.
        open(R.id.cardSecondary, R.id.searchByPlateUa);
        List<RecentSearch> plates = history().getRecentSearches(DocumentType.PLATE);
        assertEquals(1, plates.size());
        assertEquals("AA0001BB", plates.get(0).title);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("recent_plates_ua_demo", false));
        activity.onBackPressed();
        idle();
        history().removeRecentSearch("AA0001BB", DocumentType.PLATE);
        click(view(R.id.cardSecondary));
        assertTrue("not seeded again", history().getRecentSearches(DocumentType.PLATE).isEmpty());
        // With the demo removed and not re-added, the list is empty and its empty view shows.
        assertEquals(View.VISIBLE, view(R.id.emptyView).getVisibility());

        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) view(R.id.toolbar);
        // The toolbar's demo action opens the summary of the demo plate.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_demo, 0));
        idle();
        assertEquals(R.id.summary, destination());
        assertEquals("AA0001BB", summaryInput());
    }

    @Test
    public void aRecentSearchOpensFillsAndIsDeletedWithUndoPuttingItBack() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The flag is set before launch so that no demo entry joins the three added below.
        preferences.edit().putBoolean("recent_plates_ua_demo", true).apply();
        launch();
        String[] titles = {"AA0001BB", "AA0007BB", "KA1234CE"};
        for (String title : titles) {
            RecentSearch search = new RecentSearch("Brand", "Model", "2020");
            search.title = title;
            // The view model's list keeps the order the searches were added in (see the undo
            // checks below), while the screen shows the newest first.
            history().addRecentSearch(search, DocumentType.PLATE, 0);
        }
        click(view(R.id.cardSecondary));
        RecyclerView list = (RecyclerView) view(R.id.recyclerView);
        // Measuring and laying out the list at 480×800 makes it create its rows, so that
        // getChildAt finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("newest first", "KA1234CE", ((TextView) list.getChildAt(0).findViewById(R.id.titleText)).getText().toString());

        // A long press on the third row (AA0001BB) fills the number field instead of navigating.
        assertTrue(list.getChildAt(2).performLongClick());
        assertEquals("AA0001BB", ((EditText) view(R.id.numberView)).getText().toString());

        // ItemTouchHelper attaches itself as an item decoration, and its callback is read from the
        // private mCallback field. If none is attached, swipe stays null and the next call throws.
        ItemTouchHelper.Callback swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                swipe = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
            }
        }
        // A left swipe on the middle row deletes AA0007BB. The undo action then puts it back
        // between the other two, as the model and the adapter both show.
        swipe.onSwiped(list.getChildViewHolder(list.getChildAt(1)), ItemTouchHelper.LEFT);
        idle();
        assertEquals(List.of("AA0001BB", "KA1234CE"), titles(history().getRecentSearches(DocumentType.PLATE)));
        assertEquals("Deleted from search history", snackbarText());
        click(view(com.google.android.material.R.id.snackbar_action));
        assertEquals(List.of("AA0001BB", "AA0007BB", "KA1234CE"), titles(history().getRecentSearches(DocumentType.PLATE)));
        assertEquals("AA0007BB", ((RecentSearch) ((history.RecentSearchAdapter) list.getAdapter()).getItem(1)).title);

        // A plain tap on the top row (KA1234CE) opens its summary.
        list.getChildAt(0).performClick();
        idle();
        assertEquals(R.id.summary, destination());
        assertEquals("KA1234CE", summaryInput());
    }

    private static List<String> titles(List<RecentSearch> searches) {
        // Stream.toList gives an unmodifiable list, which equals List.of with the same titles in
        // the same order.
        return searches.stream().map(s -> s.title).toList();
    }

    @Test
    public void theCameraButtonShowsForCountriesWithAPlatePattern() {
        // A plate screen for Ukraine shows the camera button and opens with an empty number field.
        open(R.id.cardSecondary, R.id.searchByPlateUa);
        assertEquals(View.VISIBLE, view(R.id.cameraView).getVisibility());
        assertFalse(((EditText) view(R.id.numberView)).getText().length() > 0);
    }
}
