/*
 * Checks what happens at start. Country sections are parsed from the bundled copy and then
 * replaced by the server's. The country is chosen from the device locale or from a saved "Country"
 * preference, and CountryPreference.uuid survives a relaunch. Recent searches of the three
 * document types are read from default shared preferences and written back. Each test sets its
 * locale with Config qualifiers and prefills preferences before launch() so that the start reads
 * them.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.Section;
import com.obdadex.carplates.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Set;

import api.CountryPreference;
import app.search.RecentSearchViewModel;
import app.ui.RecentSearchCodec;
import app.ui2.DocumentType;

public class StartTest extends AppTest {

    private RecentSearchViewModel viewModel() {
        return new ViewModelProvider(activity).get(RecentSearchViewModel.class);
    }

    @Test
    @Config(qualifiers = "pl-rPL")
    public void startParsesBundledSectionsThenTakesTheServersWithTheSuggestedCountry() {
        // Only onCreate runs here, so the sections checked next are those parsed from the bundled
        // copy before start and resume can fetch the server's.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        assertEquals("the bundled copy lists the server's countries", Set.of("UA", "PL", "DE"), viewModel().getSectionsState().getValue().keySet());

        controller.start().resume();
        waitUntilTheServersSections();
        // The pl-rPL locale alone makes Poland the selected country once the server's sections are
        // in.
        assertEquals("PL", viewModel().getSelectedCode().getValue());
        assertEquals("Polska", viewModel().findCurrentSection().name);
    }

    /** The server's answer, told from the bundled copy by its banner, which only it has. */
    private void waitUntilTheServersSections() {
        // The bundled copy has no BANNER section, so its appearance in the UA entry marks the
        // server's answer.
        waitUntil(() -> viewModel().getSectionsState().getValue().get("UA").sections.containsKey(Section.BANNER));
        idle();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aGermanStartWithGermanyChosenShowsItWithoutThePicker() {
        // The saved choice is written before launch, so the first screen already names Germany,
        // and it still does after the server's sections replace the bundled ones.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Country", "DE").apply();
        launch();
        idle();
        assertEquals("Deutschland", text(R.id.textCountry));
        waitUntilTheServersSections();
        assertEquals("Deutschland", text(R.id.textCountry));
        // The latest popup window is null when none was opened, which also counts as no picker.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no country picker", picker == null || !picker.isShowing());
    }

    @Test
    public void uuidIsKeptAcrossLaunches() {
        launch();
        String uuid = CountryPreference.uuid;
        assertNotNull(uuid);
        // The first activity is fully destroyed before the second launch, which must end with the
        // same uuid.
        controller.pause().stop().destroy();
        launch();
        assertEquals(uuid, CountryPreference.uuid);
    }

    @Test
    public void recentSearchesOfTheThreeKindsAreRestoredAndWrittenBack() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String[] keys = {"recent_plates_ua", "recent_plates_vin", "recent_plates_reg_cert"};
        DocumentType[] types = {DocumentType.PLATE, DocumentType.VIN, DocumentType.REGCERT};
        String[] titles = {"AA0001BB", "WVWZZZ1KZ9W000001", "AAA 123456"};
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < keys.length; i++) {
            RecentSearch search = new RecentSearch("Volkswagen", "Golf", "2009");
            search.title = titles[i];
            // Each key gets one valid encoded search and one undecodable string, and each restore
            // ends with one entry, so the bad string is dropped.
            editor.putStringSet(keys[i], Set.of(RecentSearchCodec.serialize(search), "not a search"));
        }
        editor.apply();

        launch();
        for (int i = 0; i < keys.length; i++) {
            assertEquals(titles[i], viewModel().getRecentSearches(types[i]).get(0).title);
            assertEquals(1, viewModel().getRecentSearches(types[i]).size());
        }

        RecentSearch added = new RecentSearch("BMW", "X5", "2018");
        added.title = "KA1234CE";
        // Adding a plate writes the key back. The stored set then holds the restored entry and the
        // new one, which is 2 in all.
        viewModel().addRecentSearch(added, DocumentType.PLATE, 0);
        idle();
        Set<String> stored = preferences.getStringSet("recent_plates_ua", Collections.emptySet());
        assertEquals(2, stored.size());
        assertTrue(stored.stream().anyMatch(s -> ((RecentSearch) RecentSearchCodec.decode(s)).title.equals("KA1234CE")));
    }
}
