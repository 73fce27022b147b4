/*
 * Stand-in for Google Identity sign-in (play-services-auth, not served here). It signs in the one
 * local account that the "carplates.account" setting names (system property, default
 * driver@carplates.test); no Google service is reached.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
