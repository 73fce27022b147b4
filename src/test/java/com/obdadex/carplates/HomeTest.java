/*
 * Exercises the home screen of the app launched through AppTest, with the Ukrainian locale unless
 * a test sets another. The tests cover the title styling, which cards each country shows, and
 * choosing a country from the popup picker. They also check each card's navigation, the banner and
 * logo links, and the review prompt that recent plate searches stored in shared preferences bring
 * up. A final test checks the double back press to leave.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import api.CountryPreference;

@Config(qualifiers = "uk-rUA")
public class HomeTest extends AppTest {

    /**
     * "Shown" means exactly VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void homeShowsTheTitleAndTheCountrysCardsAndChoosingAnotherCountryChangesThem() {
        launch();
        // The country name arrives after the server's sections load, so the test waits for it
        // before reading the rest of the screen.
        waitUntil(() -> ((TextView) view(R.id.textCountry)).getText().toString().equals("Україна"));
        Spanned title = (Spanned) ((TextView) view(R.id.pageTitle)).getText();
        assertEquals("carplates", title.toString());
        // The first StyleSpan must be bold and end at index 3, so only "car" of "carplates" is
        // bold.
        StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(3, title.getSpanEnd(bold));
        for (int id : new int[]{R.id.phoneCard, R.id.regCertCard, R.id.trendingCard, R.id.wantedCard, R.id.insuranceCard}) {
            assertTrue(shown(view(id)));
        }
        assertTrue(view(R.id.iconLogo).isClickable());

        click(view(R.id.changeCountryView));
        // pick taps the first item containing the text. Choosing Poland saves it both in
        // CountryPreference and in the "Country" preference.
        pick("PL - Polska");
        assertEquals("PL", CountryPreference.country);
        assertEquals("PL", PreferenceManager.getDefaultSharedPreferences(activity).getString("Country", null));
        assertEquals("Polska", ((TextView) view(R.id.textCountry)).getText().toString());
        assertTrue(shown(view(R.id.trendingCard)) && shown(view(R.id.wantedCard)));
        // For Poland only the trending and wanted cards stay visible; the phone, registration
        // certificate and insurance cards are hidden.
        assertFalse(shown(view(R.id.phoneCard)) || shown(view(R.id.regCertCard)) || shown(view(R.id.insuranceCard)));
        assertFalse("PL has no insurance, so the logo has no menu", view(R.id.iconLogo).isClickable());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void theCountryPickerOpensByItselfWhenNoCountryHasASection() {
        launch();
        waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        assertEquals("Select country", ((TextView) view(R.id.textCountry)).getText().toString());
        pick("UA - Україна");
        assertEquals("Україна", ((TextView) view(R.id.textCountry)).getText().toString());
    }

    @Test
    public void eachCardOpensItsDestination() {
        launch();
        waitUntil(() -> shown(view(R.id.phoneCard)));
        // Each pair is a card to click and the destination it must open.
        int[][] routes = {{R.id.cardSecondary, R.id.searchByPlateUa}, {R.id.cardTertiary, R.id.searchByVin},
                {R.id.phoneCard, R.id.uaPhone}, {R.id.regCertCard, R.id.searchByRegCert},
                {R.id.trendingCard, R.id.trendingListDialogFragment}, {R.id.wantedCard, R.id.wantedListDialogFragment}};
        for (int[] route : routes) {
            click(view(route[0]));
            // The destination's resource entry name is the failure message, so a wrong route names
            // the card's intended destination.
            assertEquals(activity.getResources().getResourceEntryName(route[1]), route[1], destination());
            // Popping back to home without removing it resets the stack before the next card is
            // clicked.
            nav().popBackStack(R.id.home, false);
            idle();
        }
        // The favorites entry (imageStub) appears only once a user is signed in, so the test waits
        // for it after signIn.
        signIn();
        waitUntil(() -> shown(view(R.id.imageStub)));
        click(view(R.id.imageStub));
        assertEquals(R.id.favoritesListDialogFragment, destination());
        nav().popBackStack(R.id.home, false);
        click(view(R.id.headerImage));
        assertEquals(R.id.purchasesListDialogFragment, destination());
    }

    @Test
    public void theBannerShowsItsImageAndOpensItsLink() {
        launch();
        waitUntil(() -> shown(view(R.id.byBanner)));
        assertNotNull(((android.widget.ImageView) view(R.id.bannerImageView)).getDrawable());
        click(view(R.id.byBanner));
        // The banner opens its link through an activity intent, which Robolectric records instead
        // of starting.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://insurance.example/", opened.getDataString());
    }

    @Test
    public void theLogoMenuOpensTheInsuranceLink() {
        launch();
        waitUntil(() -> view(R.id.iconLogo).isClickable());
        click(view(R.id.iconLogo));
        pick("Insurance");
        assertEquals("https://policy-web.mtsbu.ua/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theReviewPromptComesAfterFifteenPlateSearches() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Set<String> fifteen = new HashSet<>();
        // Fifteen distinct recent plates, from AA0010BB (i = 0) to AA0024BB (i = 14), are stored
        // before launch so the prompt shows on the first screen.
        for (int i = 0; i < 15; i++) fifteen.add("{\"title\":\"AA00" + (10 + i) + "BB\"}");
        preferences.edit().putStringSet("recent_plates_ua", fifteen).apply();
        launch();
        assertTrue(shown(view(R.id.askReview)));
        // Answering yes records that the question was asked, and swaps the question for the
        // leave-review button.
        click(view(R.id.askReviewYes));
        assertTrue(preferences.getBoolean("is_app_rate_asked", false));
        assertFalse(shown(view(R.id.askReview)));
        assertTrue(shown(view(R.id.leaveReview)));
        // The review button marks the app as rated and, once the looper has run, starts an intent
        // for the store listing.
        click(view(R.id.leaveReview));
        assertTrue(preferences.getBoolean("is_app_rated", false));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.obdadex.carplates", shadowOf(activity).getNextStartedActivity().getDataString());

        // The activity is torn down and launched again with the same preferences, so the stored
        // flags alone must keep both prompts hidden.
        controller.pause().stop().destroy();
        launch();
        assertFalse("answered once, never asked again", shown(view(R.id.askReview)) || shown(view(R.id.leaveReview)));
    }

    @Test
    public void theReviewPromptAnsweredNoIsNotShownAgain() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Set<String> fifteen = new HashSet<>();
        for (int i = 0; i < 15; i++) fifteen.add("{\"title\":\"AA00" + (10 + i) + "BB\"}");
        preferences.edit().putStringSet("recent_plates_ua", fifteen).apply();
        launch();
        click(view(R.id.askReviewNo));
        // Answering no also sets is_app_rated, which keeps the prompt from returning.
        assertTrue(preferences.getBoolean("is_app_rated", false));
        assertFalse(shown(view(R.id.askReview)));
        assertFalse(shown(view(R.id.leaveReview)));
    }

    @Test
    public void backOnHomeLeavesOnlyOnASecondPressWithinThreeSeconds() {
        launch();
        // The first back press only shows a toast; the second, well within three seconds, finishes
        // the activity.
        activity.onBackPressed();
        idle();
        assertEquals("Press back again to leave", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
