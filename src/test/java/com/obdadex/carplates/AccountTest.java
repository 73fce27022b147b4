/*
 * Robolectric tests of sign-in and account actions, run under the uk-rUA resource qualifiers
 * through the AppTest helpers. Sign-in is simulated by answering the activity's last intent-sender
 * request with a result code, then waiting until FirebaseAuth has or lacks a user. The tests check
 * header visibility, toasts, the RecentSearchViewModel signing-in flag, navigation destinations,
 * and the HTTP status the favorites endpoint gives for a bearer token built from the test email.
 * One test counts FirebaseAuth's registered listeners by reflection to check that screens stop
 * listening once their views are gone.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.obdadex.carplates.network.responses.GeneralResponse;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.search.RecentSearchViewModel;

@Config(qualifiers = "uk-rUA")
public class AccountTest extends AppTest {
    private static final String EMAIL = "driver@carplates.test";

    /**
     * Clicking the primary card must leave an intent-sender request. It is answered with RESULT_OK
     * and an empty intent, then the helper waits for a user and idles so the UI catches up.
     */
    private void signInFromHome() {
        click(view(R.id.cardPrimary));
        assertNotNull(shadowOf(activity).getLastIntentSenderRequest());
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                android.app.Activity.RESULT_OK, new Intent());
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        idle();
    }

    @Test
    public void aUserSignsInFromHomeAndIsShown() {
        launch();
        // The stub stays hidden until someone is signed in.
        assertEquals(View.GONE, view(R.id.imageStub).getVisibility());
        signInFromHome();
        assertEquals(EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(View.VISIBLE, view(R.id.imageStub).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.headerImage).getVisibility());
    }

    @Test
    public void aDisabledUserIsRefusedWithItsMessage() {
        // The property is set before launch, so the sign-in that follows meets the test email as
        // disabled.
        System.setProperty("carplates.disabledAccounts", EMAIL);
        launch();
        click(view(R.id.cardPrimary));
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                android.app.Activity.RESULT_OK, new Intent());
        // Waits for the toast, then checks that no user was kept.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This account is disabled", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aCancelledSignInLeavesTheUserSignedOut() {
        launch();
        click(view(R.id.cardPrimary));
        // A cancelled result carries no intent.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Cancelling must reset the signing-in flag to false.
        assertFalse(new ViewModelProvider(activity).get(RecentSearchViewModel.class).getSigningIn().getValue());
    }

    @Test
    public void theUserMenuSignsOutAndWritesToSupport() {
        launch();
        signInFromHome();
        click(view(R.id.cardPrimary));
        // Menu entries are picked by their shown text.
        pick("Support");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The support mail intent carries a bare mailto scheme.
        assertEquals("mailto:", mail.getDataString());

        click(view(R.id.cardPrimary));
        pick("Sign out");
        // Waits, because signing out hides the stub only after the auth change reaches the screen.
        waitUntil(() -> view(R.id.imageStub).getVisibility() == View.GONE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void deletingTheAccountNeedsItsEmailThenSignsOutAndTheServerRefusesTheToken() throws IOException {
        launch();
        signInFromHome();
        // A 200 with the token before deletion shows that the later 401 comes from deleting the
        // account.
        assertEquals(200, favoritesStatus());
        click(view(R.id.cardPrimary));
        pick("Delete account");
        assertEquals(R.id.deleteAccountDialogFragment, destination());
        View dialog = current().requireView();
        TextInputLayout layout = dialog.findViewById(R.id.deleteAccountTextInputLayout);
        // The helper text shows the address the user has to type.
        assertEquals(EMAIL, layout.getHelperText().toString());

        ((EditText) dialog.findViewById(R.id.deleteAccountEditText)).setText("someone@else.test");
        click(dialog.findViewById(R.id.deleteAccountButton));
        // A wrong address shows the error and leaves the user signed in.
        assertEquals("Email is not correct", layout.getError().toString());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());

        ((EditText) dialog.findViewById(R.id.deleteAccountEditText)).setText(EMAIL);
        click(dialog.findViewById(R.id.deleteAccountButton));
        // Both the sign-out and the return home must happen before the server is asked again.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() == null && destination() == R.id.home);
        assertEquals(401, favoritesStatus());
    }

    @Test
    public void screensStopListeningToSignInOnceTheirViewsAreGone() {
        launch();
        signInFromHome();
        // Baseline listener count at home after signing in; each later step must come back to it.
        int atHome = listeners();
        click(view(R.id.cardSecondary));
        activity.onBackPressed();
        idle();
        // Leaving and returning rebuilds home's view; a new registration must replace the old one,
        // not add to it.
        assertEquals("home's view made again", atHome, listeners());

        Bundle args = new Bundle();
        args.putString("input", "AA0001BB");
        // The plate goes under "input", the key the summary's arguments read.
        nav().navigate(R.id.action_global_summary, args);
        idle();
        activity.onBackPressed();
        idle();
        assertEquals("a closed summary", atHome, listeners());

        click(view(R.id.cardPrimary));
        pick("Delete account");
        // Closing the dialog with its dismiss button must also remove its listener.
        click(current().requireView().findViewById(R.id.dismissButton));
        assertEquals("a closed delete dialog", atHome, listeners());
    }

    private static int listeners() {
        // Reads the private "listeners" list of the FirebaseAuth instance by reflection and
        // returns its size.
        return ((List<?>) ReflectionHelpers.getField(FirebaseAuth.getInstance(), "listeners")).size();
    }

    @Test
    public void anAuthRequiredAnswerRefreshesTheTokenOnceThenAsksToSignInAgain() {
        launch();
        signInFromHome();
        GeneralResponse answer = new GeneralResponse();
        answer.success = false;
        answer.auth_required = true;
        View root = view(R.id.changeCountryView);

        // The first auth-required answer returns false and keeps the user signed in.
        assertFalse(activity.showResponse(answer, root, null, null));
        assertNotNull("the first answer only refreshes the token", FirebaseAuth.getInstance().getCurrentUser());
        Object signInBefore = shadowOf(activity).getLastIntentSenderRequest();

        // A second identical answer signs out, sets signing-in to true and starts a new sign-in
        // request.
        assertFalse(activity.showResponse(answer, root, null, null));
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(new ViewModelProvider(activity).get(RecentSearchViewModel.class).getSigningIn().getValue());
        // assertNotSame compares by identity, so the request must be a new object.
        assertNotSame("the sign-in flow starts again", signInBefore, shadowOf(activity).getLastIntentSenderRequest());
    }

    private static int favoritesStatus() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8765/favorites").openConnection();
        // The bearer token is "firebase:" followed by the test email.
        connection.setRequestProperty("Authorization", "Bearer firebase:" + EMAIL);
        return connection.getResponseCode();
    }
}
