/*
 * Robolectric tests of buying and using paid reports from a plate's summary. The AA0001BB summary
 * requires payment, so its floating button offers either "Buy report", which opens the
 * PurchaseDialog with four packs, or "Use report", which opens UseReportDialog, depending on the
 * reports the test server holds for the signed-in user. Outcomes are read from the
 * SummaryViewModel's answer and from its last card, whose second property stays masked until a
 * report is spent.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.obdadex.carplates.data.models.uni.UniCard;
import com.obdadex.carplates.network.responses.SummaryResponse;
import com.obdadex.carplates.ui.summary.SummaryFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.summary.SummaryViewModel;

@Config(qualifiers = "uk-rUA")
public class PaidReportsTest extends AppTest {
    private static final String EMAIL = "driver@carplates.test";

    private SummaryFragment summary() {
        // current() is generic; this return type fixes the fragment type for the helpers below.
        return current();
    }

    private SummaryResponse answer() {
        // Null until the summary request answers; later answers replace it, so each wait reads it
        // afresh.
        return new ViewModelProvider(summary()).get(SummaryViewModel.class).getSummary().getValue();
    }

    /** Opens the plate's summary, which needs a report, and waits for its buy button. */
    private void openLockedSummary() {
        Bundle args = new Bundle();
        args.putString("input", "AA0001BB");
        nav().navigate(R.id.action_global_summary, args);
        waitUntil(() -> answer() != null && view(R.id.fab).getVisibility() == View.VISIBLE);
    }

    private View sheet(String tag) {
        // Both dialogs are child fragments of the summary, found by tag; requireView throws if the
        // dialog is absent or has no view yet.
        DialogFragment sheet = (DialogFragment) summary().getChildFragmentManager().findFragmentByTag(tag);
        return sheet.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private UniCard paidCard() {
        // The paid card is the last card of the current answer.
        return answer().getUnicards().get(answer().getUnicards().size() - 1);
    }

    @Test
    public void aSignedOutUserIsAskedToSignInFirst() {
        launch();
        openLockedSummary();
        // A new IntentSender request after the click means the button started sign-in instead of
        // opening a purchase dialog.
        Object before = shadowOf(activity).getLastIntentSenderRequest();
        click(view(R.id.fab));
        assertNotSame(before, shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void aUserWithNoReportsSeesTheFourPacksAndAnAttemptEndsUnpaid() {
        launch();
        signIn();
        openLockedSummary();
        assertEquals("Buy report", ((TextView) view(R.id.fab)).getText().toString());
        click(view(R.id.fab));
        View sheet = sheet("PurchaseDialog");
        assertEquals("1 pcs.", text(sheet, R.id.cardView1Qty));
        assertEquals("USD", text(sheet, R.id.cardView1Currency));
        assertEquals("-20%", text(sheet, R.id.cardView2Discount));
        assertEquals("50 pcs.", text(sheet, R.id.cardView4Qty));
        // 2.99, 11.99, 19.99 and 79.99 for 1, 5, 10 and 50 reports, a report's cents truncated.
        assertEquals("2.99 2.39 1.99 1.59", text(sheet, R.id.cardView1Whole) + text(sheet, R.id.cardView1Cents) + " "
                + text(sheet, R.id.cardView2Whole) + text(sheet, R.id.cardView2Cents) + " "
                + text(sheet, R.id.cardView3Whole) + text(sheet, R.id.cardView3Cents) + " "
                + text(sheet, R.id.cardView4Whole) + text(sheet, R.id.cardView4Cents));
        // The first pack is selected when the sheet opens, so the button quotes its price until
        // the third pack is chosen.
        assertEquals("Buy for $2.99", text(sheet, R.id.button2));
        click(sheet.findViewById(R.id.cardView3));
        assertEquals("Buy for $19.99", text(sheet, R.id.button2));

        // With no purchase queued the attempt ends unpaid: reports stay at zero and the card's
        // value stays masked.
        click(sheet.findViewById(R.id.button2));
        idle();
        assertEquals(0, server.user(EMAIL).availableReports);
        assertTrue("still locked", answer().is_payment_required());
        assertEquals("•••••", paidCard().properties.get(1).value);
    }

    @Test
    public void aTestsOwnPurchaseIsVerifiedAndItsReportOpensTheSummary() {
        launch();
        signIn();
        openLockedSummary();
        click(view(R.id.fab));
        // Queues a purchase for the billing client to report, so clicking buy completes it and the
        // server credits one report.
        BillingClient.addTestPurchase();
        click(sheet("PurchaseDialog").findViewById(R.id.button2));
        // The credit arrives in a new answer as one available report, after which the button
        // switches to "Use report".
        waitUntil(() -> answer() != null && answer().getAvailable_reports() == 1);
        waitUntil(() -> "Use report".equals(((TextView) view(R.id.fab)).getText().toString()));
        useAReport();
        // Spending the single credited report leaves the user with zero.
        assertEquals(0, server.user(EMAIL).availableReports);
    }

    @Test
    public void aUserWithReportsLeftUsesOneAndSeesThePaidSummary() {
        launch();
        signIn();
        // Seeded before the summary opens, so its first answer already offers "Use report".
        server.user(EMAIL).availableReports = 2;
        openLockedSummary();
        assertEquals("Use report", ((TextView) view(R.id.fab)).getText().toString());
        useAReport();
        assertEquals(1, server.user(EMAIL).availableReports);
    }

    /**
     * Shared by both success paths: checks the count text against the current answer, spends one
     * report, waits for an answer that needs no payment, then expects the card's real value, a
     * hidden button and unlocked card details.
     */
    private void useAReport() {
        click(view(R.id.fab));
        View sheet = sheet("UseReportDialog");
        assertEquals("Use 1 report of " + answer().getAvailable_reports() + " available", text(sheet, R.id.countText));
        click(sheet.findViewById(R.id.button2));
        waitUntil(() -> answer() != null && !answer().is_payment_required());
        assertEquals("1", paidCard().properties.get(1).value);
        assertEquals(View.GONE, view(R.id.fab).getVisibility());
        assertFalse(paidCard().details.lock);
    }
}
