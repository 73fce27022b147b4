package com.obdadex.carplates;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.obdadex.carplates.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import api.ApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * Runs the app as Android does (MyApplication, then MainActivity) against the stub server, which
 * starts empty of what earlier tests wrote, with nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private static boolean mlKitStarted;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start();
    }

    @Before
    public void resetWorld() throws ClassNotFoundException {
        server.reset();
        FirebaseAuth.getInstance().signOut();
        System.clearProperty("carplates.disabledAccounts");
        // Android starts the manifest's content providers with the app; Robolectric leaves that to
        // the test.
        if (!mlKitStarted) {
            Robolectric.setupContentProvider(MlKitInitProvider.class, "com.obdadex.carplates.mlkitinitprovider");
            mlKitStarted = true;
        }
        // Material's SnackbarManager outlives a test; a snackbar an earlier test left showing would
        // hold this test's first one back until it has animated out.
        ReflectionHelpers.setStaticField(Snackbar.class.getClassLoader().loadClass("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        // Robolectric plays no sound; it is told the raw sound lasts 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Launches the app and waits for the home screen and the server's sections. */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.changeCountryView) != null);
        return activity;
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for answers that come over the network. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's API at another address, for a server that refuses or never answers. */
    protected static ApiService apiAt(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    protected NavController nav() {
        return NavHostFragment.findNavController(host());
    }

    protected int destination() {
        return nav().getCurrentDestination().getId();
    }

    /** The fragment of the current destination. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T current() {
        idle();
        return (T) host().getChildFragmentManager().getFragments().get(host().getChildFragmentManager().getFragments().size() - 1);
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Taps the view as a user does. */
    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /** Signs in through the app's own flow; the sign-in stand-in answers as Google's picker would. */
    protected void signIn() {
        activity.startSignInFlow();
        idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent());
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    /** Picks an item of the popup list or menu that is showing. */
    protected static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    protected static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
