/*
 * Robolectric tests of the Ukrainian phone check screen, reached from the home screen's phone
 * card. A number typed into numberView is sent with the confirm button. A known number fills the
 * stats texts and the cars list, an unknown one shows the server's message in a snackbar, and a
 * short one is refused before any request. A signed-out check starts sign-in and runs once sign-in
 * succeeds.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "uk-rUA")
public class PhoneCheckTest extends AppTest {

    /**
     * setText still passes through the field's input filters, which the short-number test relies
     * on.
     */
    private void check(String number) {
        ((EditText) view(R.id.numberView)).setText(number);
        click(view(R.id.confirmButton));
    }

    private void openPhoneCheck() {
        click(view(R.id.phoneCard));
        assertEquals(R.id.uaPhone, destination());
    }

    private void waitForCars(int count) {
        // The list fills asynchronously, so tests wait for an exact row count rather than reading
        // it once.
        waitUntil(() -> ((RecyclerView) view(R.id.carsList)).getAdapter().getItemCount() == count);
    }

    @Test
    public void aKnownNumberShowsItsCarsAndStats() {
        launch();
        signIn();
        openPhoneCheck();
        // Checks the field was laid out with a real width before a number is typed into it.
        assertTrue("the field has width", view(R.id.numberView).getWidth() > 0);
        check("0501234567");
        waitForCars(2);
        // The local number 0501234567 is shown in international form, with its leading 0 replaced
        // by +380.
        assertEquals("+380501234567", text(R.id.phoneText));
        assertEquals("3", text(R.id.usersText));
        assertEquals("2", text(R.id.salesText));
        assertEquals("2019-03-01", text(R.id.minDateText));
        assertEquals("2023-08-14", text(R.id.maxDateText));
        assertEquals(View.VISIBLE, view(R.id.carsTitle).getVisibility());
    }

    @Test
    public void anUnknownNumberShowsTheServersMessage() {
        launch();
        signIn();
        openPhoneCheck();
        check("0509999999");
        waitUntil(() -> view(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Nothing is known of this number", text(com.google.android.material.R.id.snackbar_text));
        assertEquals(0, ((RecyclerView) view(R.id.carsList)).getAdapter().getItemCount());
    }

    @Test
    public void aShortNumberIsRefusedWithItsMessage() {
        launch();
        // No sign-in here: the length message reaches a signed-out user, so the length check comes
        // before any sign-in step.
        openPhoneCheck();
        check("050123");
        assertEquals("Enter at least 10 characters", text(com.google.android.material.R.id.snackbar_text));
        ((EditText) view(R.id.numberView)).setText("05012-3456789");
        assertEquals("digits only, ten at most", "0501234567", ((EditText) view(R.id.numberView)).getText().toString());
    }

    @Test
    public void aSignedOutCheckAsksForSignInAndRunsAfterIt() {
        launch();
        openPhoneCheck();
        Object before = shadowOf(activity).getLastIntentSenderRequest();
        check("0501234567");
        waitUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != before);
        // Answers the sign-in request with RESULT_OK; the test then expects a signed-in user and
        // the check's results without submitting again.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, new Intent());
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        waitForCars(2);
        assertEquals("+380501234567", text(R.id.phoneText));
    }

    @Test
    public void theInfoButtonExplainsTheCheck() {
        launch();
        openPhoneCheck();
        click(view(R.id.infoImageView));
        // The explanation opens as an alert dialog, read through the latest dialog Robolectric
        // recorded.
        assertEquals("Phone check", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
