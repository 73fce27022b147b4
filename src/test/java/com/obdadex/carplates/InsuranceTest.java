/*
 * Robolectric tests of the insurance screen: a plate passed as the fragment's "plateNumber"
 * argument makes its WebView load the policy site's start page, and the tests then drive the
 * WebView's client by hand. Finishing the start page must make the client inject a script that
 * fills in the plate. A result link must be taken over and lead either to the summary or, when the
 * look-up fails, to a snackbar and the start page again.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The policy page is an outside site: the tests act as the WebView host does, handing the client
 * the pages it finishes and the links it is asked to open.
 */
@Config(qualifiers = "uk-rUA")
public class InsuranceTest extends AppTest {
    /**
     * Compared exactly against the last loaded URL, so it must match the page the screen loads,
     * trailing slash included.
     */
    private static final String START = "https://policy-web.mtsbu.ua/";
    /**
     * A link starting with this prefix is what the client treats as a search result; the tests
     * append a query value to it.
     */
    private static final String RESULT = START + "Search/ByRegNo?md=";

    /**
     * Navigates to the insurance destination with the plate as argument and idles, so the
     * fragment's view exists before its WebView is looked up.
     */
    private WebView openInsurance(String plate) {
        launch();
        Bundle args = new Bundle();
        args.putString("plateNumber", plate);
        nav().navigate(R.id.insuranceFragment, args);
        idle();
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void theStartPageGetsThePlateAndAResultLinkOpensTheSummary() {
        WebView web = openInsurance("AA0001BB");
        assertEquals("https://policy-web.mtsbu.ua/", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The shadow WebView loads nothing itself, so the test tells the client the start page
        // finished, as a real WebView would.
        client.onPageFinished(web, "https://policy-web.mtsbu.ua/");
        idle();
        // The injected script shows up as the last loaded URL, proving the client filled the plate
        // field with the plate it was given.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("document.getElementById('RegNoModel_PlateNumber').value = 'AA0001BB'"));
        assertEquals(View.VISIBLE, web.getVisibility());

        // True means the client took the link over instead of letting the WebView open it;
        // navigation follows asynchronously, hence the wait.
        assertTrue(client.shouldOverrideUrlLoading(web, RESULT + "d1e2f3"));
        waitUntil(() -> destination() == R.id.summary);
        assertEquals("AA0001BB", nav().getCurrentBackStackEntry().getArguments().getString("input"));
    }

    @Test
    public void aFailedLookUpShowsTheServersMessageAndLeavesTheStartPageToTheUser() {
        WebView web = openInsurance("ZZ0000ZZ");
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, START);
        // Same link as in the first test; only the plate differs, so the failure comes from the
        // plate being looked up.
        assertTrue(client.shouldOverrideUrlLoading(web, RESULT + "d1e2f3"));
        waitUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("No policy found for ZZ0000ZZ",
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(R.id.insuranceFragment, destination());

        // After the failure the client reloads the start page, and finishing it again must not
        // refill the plate, so the same failed search is not repeated.
        assertEquals("the start page again", START, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, START);
        assertFalse("without the same search again", shadowOf(web).getLastLoadedUrl().contains("RegNoModel_PlateNumber"));
    }
}
