/*
 * Stand-in for Google Identity's SignInClient: the sign-in intent stands for Google's account
 * picker; any result it returns signs in the account named by the "carplates.account" setting.
 * One Tap (beginSignIn) offers only an account that signed in before, as with
 * setFilterByAuthorizedAccounts(true).
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public final class SignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.identity.SIGN_IN";
    private static final Set<String> authorizedAccounts = new HashSet<>();
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    static String account() {
        return System.getProperty("carplates.account", "driver@carplates.test");
    }

    private PendingIntent signInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Ignores the request; Google Identity uses its options.
     */
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        synchronized (authorizedAccounts) {
            if (!authorizedAccounts.contains(account())) {
                return Tasks.forException(new ApiException(new Status(16, "No credentials available")));
            }
        }
        return Tasks.forResult(new BeginSignInResult(signInIntent()));
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        return Tasks.forResult(signInIntent());
    }

    /**
     * Any non-null intent gives the configured account; Google Identity reads the credential from
     * the intent and throws ApiException if none.
     */
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null) {
            throw new ApiException(Status.RESULT_CANCELED);
        }
        String account = account();
        synchronized (authorizedAccounts) {
            authorizedAccounts.add(account);
        }
        return new SignInCredential(account, "google:" + account);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
