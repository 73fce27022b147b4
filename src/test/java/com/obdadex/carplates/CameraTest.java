/*
 * Drives the camera screen of the app, launched through AppTest, against a fake back camera that
 * each test's setup registers along with the camera permission. openCamera goes from the home
 * screen through a search card to the camera fragment, waits for CameraX to be ready, and returns
 * that fragment's ScanViewModel. The tests then put plates or a VIN into its LiveData and check
 * what the screen shows and where navigation goes. One test reads the static PLATE_PATTERNS map by
 * reflection and runs the Ukrainian expression directly.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.util.Size;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.obdadex.carplates.ui.camera.CameraFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import api.CountryPreference;
import app.vinscan.ScanViewModel;

@Config(qualifiers = "uk-rUA")
public class CameraTest extends AppTest {

    /** Robolectric's camera service gets a back camera for CameraX to preview and analyse. */
    @Before
    public void cameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // LIMITED is the hardware level the fake camera reports to CameraX.
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // Both output formats are offered at 320×240: YUV_420_888, which CameraX image analysis
        // reads, and PRIVATE, which preview surfaces use.
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240))
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240)).build());
        // The camera is registered under id "0" with Robolectric's CameraManager shadow, so
        // CameraX finds it when listing cameras.
        shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /** Opens the camera from a search screen's camera button. */
    private ScanViewModel openCamera(int searchCard, int cameraButton) {
        // The first click opens a search screen and the second opens the camera from it. Each
        // click idles the looper, so navigation has happened by the next line.
        click(view(searchCard));
        click(view(cameraButton));
        assertEquals(R.id.cameraFragment, destination());
        CameraFragment camera = current();
        // CameraX starts on its own threads; the screen binds the preview once it is ready.
        waitUntil(() -> ReflectionHelpers.getField(camera, "mCameraProvider") != null);
        // The view model is fetched with the camera fragment as owner. Values set on it reach the
        // screen only if the fragment observes this same fragment-scoped instance.
        return new ViewModelProvider(camera).get(ScanViewModel.class);
    }

    @Test
    public void thePlateCameraShowsItsResultsAndATappedOneOpensItsSummary() {
        launch();
        // cardSecondary leads to the plate search, whose cameraView button opens the plate camera.
        ScanViewModel scan = openCamera(R.id.cardSecondary, R.id.cameraView);
        assertEquals("Search by number", ((Toolbar) view(R.id.topAppBar)).getTitle().toString());
        assertEquals("Point the camera at a number plate", text(R.id.messageText));
        assertEquals(View.GONE, view(R.id.resultsCard).getVisibility());

        // Two plates are put in as results. firstResult and secondResult show them in order, and
        // thirdResult stays hidden because there is no third.
        scan.getResults().setValue(new ArrayList<>(List.of("AA0001BB", "KA1234CE")));
        idle();
        assertEquals(View.VISIBLE, view(R.id.resultsCard).getVisibility());
        assertEquals("AA0001BB", text(R.id.firstResult));
        assertEquals("KA1234CE", text(R.id.secondResult));
        assertEquals(View.GONE, view(R.id.thirdResult).getVisibility());

        // A long press on a result copies its plate to the clipboard and shows a toast.
        assertTrue(view(R.id.secondResult).performLongClick());
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KA1234CE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // Tapping a result opens the summary, passing the plate as the "input" argument.
        click(view(R.id.firstResult));
        assertEquals(R.id.summary, destination());
        assertEquals("AA0001BB", nav().getCurrentBackStackEntry().getArguments().getString("input"));
    }

    @Test
    public void theClearButtonEmptiesTheResults() {
        launch();
        ScanViewModel scan = openCamera(R.id.cardSecondary, R.id.cameraView);
        // The list is mutable because the clear button empties the list the LiveData holds, which
        // the next assertions check.
        scan.getResults().setValue(new ArrayList<>(List.of("AA0001BB")));
        idle();
        assertEquals(View.VISIBLE, view(R.id.clearButton).getVisibility());
        click(view(R.id.clearButton));
        assertTrue(scan.getResults().getValue().isEmpty());
        assertEquals(View.GONE, view(R.id.resultsCard).getVisibility());
        assertEquals(View.GONE, view(R.id.clearButton).getVisibility());
    }

    @Test
    public void theVinCameraOpensForEveryCountryAndItsVinOpensTheSummary() {
        launch();
        // The country changes after launch but before the camera opens. The VIN camera must stay
        // open even though no plate pattern exists for "DE".
        CountryPreference.country = "DE";
        ScanViewModel scan = openCamera(R.id.cardTertiary, R.id.scanView);
        assertEquals("Search by VIN", ((Toolbar) view(R.id.topAppBar)).getTitle().toString());
        assertEquals(View.GONE, view(R.id.messageCard).getVisibility());
        assertEquals("a country without a plate pattern keeps the VIN camera", R.id.cameraFragment, destination());

        // A recognised VIN navigates straight to the summary, with no tap needed.
        scan.getVin().setValue("WVWZZZ1KZ9W000001");
        idle();
        assertEquals(R.id.summary, destination());
        assertEquals("WVWZZZ1KZ9W000001", nav().getCurrentBackStackEntry().getArguments().getString("input"));

        // The first back press returns to the VIN search, not to the camera, and the second
        // returns home.
        activity.onBackPressed();
        idle();
        assertEquals("Back leaves the scanned VIN's summary", R.id.searchByVin, destination());
        activity.onBackPressed();
        idle();
        assertEquals(R.id.home, destination());
    }

    @Test
    public void thePlateCameraClosesForACountryWithoutAPlatePattern() {
        launch();
        click(view(R.id.cardSecondary));
        // The country changes between opening the plate search and pressing its camera button, so
        // the camera opens for a country without a pattern.
        CountryPreference.country = "DE";
        click(view(R.id.cameraView));
        // The looper is idled 20 times to give the camera fragment time to close itself and pop
        // back to the plate search.
        for (int i = 0; i < 20; i++) idle();
        assertEquals(R.id.searchByPlateUa, destination());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theUkrainianPatternTakesOnlyRealRegions() {
        // PLATE_PATTERNS maps a country code to a regular expression string, and "UA" must be
        // present.
        Map<String, String> patterns = ReflectionHelpers.getStaticField(CameraFragment.class, "PLATE_PATTERNS");
        Pattern ukraine = Pattern.compile(patterns.get("UA"));
        assertTrue(ukraine.matcher("AA1234BB").matches());
        // The pattern accepts both the bare form and a spaced form with a "UA" prefix.
        assertTrue(ukraine.matcher("UA KA 1234 CE").matches());
        assertFalse("TT is no region", ukraine.matcher("TT1234BB").matches());
        assertFalse(ukraine.matcher("A|1234BB").matches());
    }
}
