/*
 * Stand-in for Firebase Auth (firebase-auth, not served here). It signs the ID token of the
 * Google sign-in stand-in into a local user, whose own ID token is what the stub server accepts.
 * An account listed in the "carplates.disabledAccounts" setting (system property, comma-separated)
 * is refused with ERROR_USER_DISABLED. Listeners hear every change, and once when added, on the
 * main thread.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential.idToken;
        if (idToken == null || !idToken.startsWith("google:")) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The credential is malformed"));
        }
        String email = idToken.substring("google:".length());
        String disabled = System.getProperty("carplates.disabledAccounts", "");
        if (Arrays.asList(disabled.split(",")).contains(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_DISABLED", "The user account has been disabled"));
        }
        currentUser = new FirebaseUser(email);
        notifyListeners();
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
