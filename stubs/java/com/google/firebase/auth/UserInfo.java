/* Stand-in for Firebase Auth's UserInfo: what a sign-in provider knows of the user. */
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    Uri getPhotoUrl();
}
