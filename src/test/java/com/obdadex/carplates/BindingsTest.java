/*
 * Checks the app's data-binding layer on a bare activity. The main test inflates each layout in
 * LAYOUTS through DataBindingUtil, checks the class of the binding it gets, and feeds every
 * variable setter a value from a map keyed by parameter type. It then runs the pending bindings so
 * each binding expression executes at once. Two layouts are bound again under the landscape
 * qualifier. The other tests check which component the static inflate methods store, how the photo
 * gallery's touch listener follows rebinding, and that the lookup threads started by bindLocation
 * end once interrupted.
 */
package com.obdadex.carplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.obdadex.carplates.data.models.CarPhoto;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.data.models.Section;
import com.obdadex.carplates.data.models.SimilarCar;
import com.obdadex.carplates.data.models.SimilarData;
import com.obdadex.carplates.data.models.Tag;
import com.obdadex.carplates.data.models.uni.UniCard;
import com.obdadex.carplates.data.models.uni.UniLocation;
import com.obdadex.carplates.data.models.uni.UniProperty;
import com.obdadex.carplates.network.responses.SummaryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.CountryPreference;
import app.camera.CameraViewModel;
import app.dialogs.SkuViewModel;
import app.search.RecentSearchViewModel;
import app.summary.SummaryViewModel;
import app.tags.TagActionHandler;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;
import app.vinscan.ScanViewModel;
import country.CountryViewModel;
import history.RecentSearchListener;
import phonecheck.StatsViewModel;

/**
 * Every layout of the app's binding mapper inflates through DataBindingUtil into its binding and
 * binds a value of each of its variables.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Pairs of layout resource name and the simple class name its binding must have. These are
     * resolved in the default configuration, so a layout with a landscape variant is listed with
     * its portrait class.
     */
    private static final String[][] LAYOUTS = {
            {"activity_main", "SingleFrameBindingImpl"}, {"dialog_car_photo", "CarPhotoDialogBindingImpl"},
            {"dialog_delete_account", "DialogDeleteAccountBindingImpl"}, {"dialog_details_list", "DialogDetailsListBindingImpl"},
            {"dialog_list", "RecyclerStateBinding"}, {"dialog_report_purchase", "ReportPricesBinding"},
            {"dialog_report_use", "ReportUsageBinding"}, {"dialog_tag", "TagDialogBindingImpl"},
            {"dialog_tag_add", "NameSourceFormBindingImpl"}, {"fragment_camera", "FragmentCameraBindingImpl"},
            {"fragment_home", "HomeGuidelineBindingImpl"}, {"fragment_search_content", "FragmentSearchContentBinding"},
            {"fragment_search_plate", "SearchPlateBindingImpl"}, {"fragment_search_regcert", "SearchRegCertBindingImpl"},
            {"fragment_search_vin", "SearchVinBindingImpl"}, {"fragment_summary", "UaPhoneBindingImpl"},
            {"fragment_ua_phone", "StatsFragmentBinding"}, {"fragment_webview", "WebViewDialogBinding"},
            {"list_popup_window_item", "SingleTextBinding"}, {"plate_number", "PhoneSearchBarBinding"},
            {"plate_phone", "PlateInputBinding"}, {"plate_reg_cert", "SeriesInputBinding"}, {"plate_vin", "VinBarBindingImpl"},
            {"uni_card", "UniCardBinding"}, {"uni_map", "UniMapBinding"}, {"uni_photos", "UniTagsBindingImpl"},
            {"uni_property", "UniPropertyVerticalBindingImpl"}, {"uni_property_horizontal", "UniPropertyHorizontalBindingImpl"},
            {"view_error_state", "ErrorRetryBinding"}, {"view_home_horizontal", "ReviewSectionsBinding"},
            {"view_list_simple", "SingleTextBinding2"}, {"view_recent_search", "RecentSearchItemBinding"},
            {"view_similar_list", "SimilarListBindingImpl"}, {"view_similar_on_sale", "SimilarOnSaleBindingImpl"},
            {"view_summary_actions", "CommentFieldBindingImpl"}, {"view_tag", "TagChipBindingImpl"},
            {"view_ua_photo", "ViewUaPhotoBinding"}};

    /**
     * A plain AppCompatActivity built by Robolectric gives each inflation a context and resources
     * without starting the app's own MainActivity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Only the first test fills this. bind reads it and fails with "no sample for" if it is still
     * null or lacks a type.
     */
    private Map<Class<?>, Object> samples;

    static {
        // The summary sample loads as it is built; its request carries the install's id.
        CountryPreference.uuid = "bindings-test";
    }

    /**
     * Every layout is bound in the same test, so the first layout whose binding throws or has the
     * wrong class stops the rest from being checked.
     */
    @Test
    public void everyLayoutInflatesIntoItsBindingAndBindsEachVariable() throws Exception {
        // The samples must exist before the first bind call reads them.
        samples = samples();
        for (String[] layout : LAYOUTS) {
            bind(layout[0], layout[1]);
        }
        // The "+land" qualifier is added to the running configuration. From here on, layouts with
        // a landscape variant resolve to it, so fragment_home now gives HomeBindingImpl instead of
        // HomeGuidelineBindingImpl.
        RuntimeEnvironment.setQualifiers("+land");
        bind("fragment_home", "HomeBindingImpl");
        bind("fragment_camera", "CameraLandBindingImpl");
    }

    /**
     * Inflating a layout through its binding class's static inflate method, without passing a
     * component, must store the component set as DataBindingUtil's default.
     */
    @Test
    public void aBindingInflatedWithoutAComponentTakesTheDefaultOne() throws Exception {
        // An empty anonymous component is enough, because only its identity is compared by
        // assertSame.
        DataBindingComponent component = new DataBindingComponent() { };
        DataBindingUtil.setDefaultComponent(component);
        try {
            for (String[] layout : LAYOUTS) {
                // fragment_search_content is only ever inflated attached to a parent (see bind),
                // and the probe inflation below has no parent.
                if (layout[0].equals("fragment_search_content")) continue;
                int id = activity.getResources().getIdentifier(layout[0], "layout", activity.getPackageName());
                // DataBindingUtil returns the generated Impl class. Its superclass is the abstract
                // binding class that declares the static inflate overloads.
                Class<?> base = DataBindingUtil.inflate(LayoutInflater.from(activity), id, null, false).getClass().getSuperclass();
                for (Method inflate : base.getDeclaredMethods()) {
                    Class<?>[] types = inflate.getParameterTypes();
                    // Only static methods named inflate are probed. Instance methods of the same
                    // name are passed over.
                    if (!inflate.getName().equals("inflate") || !Modifier.isStatic(inflate.getModifiers())) continue;
                    Object binding;
                    // The (LayoutInflater, ViewGroup, boolean) and (LayoutInflater) overloads take
                    // no component, so they must fall back to the default. Overloads of any other
                    // shape are skipped.
                    if (types.length == 3 && types[1] == ViewGroup.class) {
                        binding = inflate.invoke(null, LayoutInflater.from(activity), new FrameLayout(activity), false);
                    } else if (types.length == 1) {
                        binding = inflate.invoke(null, LayoutInflater.from(activity));
                    } else {
                        continue;
                    }
                    // mBindingComponent is the field ViewDataBinding stores its component in. The
                    // layout name serves as the failure message.
                    assertSame(layout[0], component, ReflectionHelpers.getField(binding, "mBindingComponent"));
                }
            }
        } finally {
            // The default component is static state in DataBindingUtil, so it is cleared even when
            // an assertion fails. This keeps later tests in the same run from inheriting it.
            DataBindingUtil.setDefaultComponent(null);
        }
    }

    /**
     * Rebinding the same RecyclerView must undo what the previous binding installed.
     */
    @Test
    public void aGalleryBoundAgainWithAnOpenFirstPhotoTakesTouchesAgain() {
        RecyclerView gallery = new RecyclerView(activity);
        Gson gson = new Gson();
        // A first photo with lock set to true leaves a touch listener on the gallery.
        ViewBindings.setPhotoGallery(gallery, List.of(gson.fromJson("{\"photo\":\"p\",\"lock\":true}", CarPhoto.class)), "AA0001BB", null, null);
        assertNotNull(shadowOf(gallery).getOnTouchListener());
        // The same gallery is bound again with a photo that has no lock field, so the listener
        // from the first call must be gone.
        ViewBindings.setPhotoGallery(gallery, List.of(gson.fromJson("{\"photo\":\"p\"}", CarPhoto.class)), "AA0001BB", null, null);
        assertNull(shadowOf(gallery).getOnTouchListener());
    }

    @Test
    public void aMapOfAnAddressLeavesNoThreadBehind() throws InterruptedException {
        // The live threads are snapshotted first, so only threads started by the calls below are
        // counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        for (int i = 0; i < 3; i++) {
            // Each call gets a fresh layout and uses the one-argument UniLocation, holding an
            // address.
            ViewExtensionsKt.bindLocation(new ConstraintLayout(activity), new UniLocation("Kyiv, Khreshchatyk 1"));
        }
        // Robolectric's geocoder never answers, so each lookup is woken from its wait instead.
        List<Thread> lookups = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("pool-")).toList();
        // New threads are picked by the "pool-" prefix that Executors' default thread factory
        // gives. Three calls must leave exactly three such threads.
        assertEquals(3, lookups.size());
        // Each thread is interrupted only after it is parked in a timed wait, so the interrupt
        // breaks that wait instead of arriving before it.
        for (Thread lookup : lookups) {
            while (lookup.getState() != Thread.State.TIMED_WAITING) Thread.sleep(10);
            lookup.interrupt();
        }
        for (Thread lookup : lookups) {
            // Each thread gets up to 5 seconds to finish after its interrupt. A lookup that
            // swallows the interrupt and keeps waiting fails the next assertion.
            lookup.join(5_000);
            assertFalse("a lookup's thread is still alive", lookup.isAlive());
        }
    }

    /**
     * Inflates one layout into a fresh FrameLayout and checks the generated class name. It then
     * calls every abstract setter of the binding's base class with the sample for its first
     * parameter type, and finally runs the bindings. An exception from any binding adapter
     * therefore surfaces in this test.
     */
    private void bind(String layout, String impl) throws Exception {
        int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
        FrameLayout parent = new FrameLayout(activity);
        // Only fragment_search_content is attached to the parent while inflating; every other
        // layout is inflated detached.
        boolean merge = layout.equals("fragment_search_content");
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), id, parent, merge);
        assertNotNull(layout, binding);
        // The simple name of the concrete class is compared, for example SearchVinBindingImpl for
        // fragment_search_vin.
        assertEquals(layout, impl, binding.getClass().getSimpleName());
        // Variable setters are declared abstract in the generated base class and implemented in
        // the Impl, so scanning the base class for abstract methods starting with "set" finds the
        // variables.
        for (Method setter : binding.getClass().getSuperclass().getDeclaredMethods()) {
            if (Modifier.isAbstract(setter.getModifiers()) && setter.getName().startsWith("set")) {
                // The lookup is by exact class. A primitive parameter reports boolean.class or
                // int.class, not the boxed type, so a new variable type needs its own entry in
                // samples().
                Class<?> type = setter.getParameterTypes()[0];
                if (!samples.containsKey(type)) throw new AssertionError("no sample for " + type);
                setter.invoke(binding, samples.get(type));
            }
        }
        // Without this call the bindings would run on the next frame, after the test has moved on,
        // and adapter errors would go unseen.
        binding.executePendingBindings();
    }

    /** A value of each type the bindings' variables take. */
    private Map<Class<?>, Object> samples() {
        // Most model samples are parsed from JSON with Gson, so only the fields named in each
        // string are filled.
        Gson gson = new Gson();
        Map<Class<?>, Object> samples = new HashMap<>();
        samples.put(String.class, "AA0001BB");
        // Both keys are present because a setter declared with boolean reports boolean.class,
        // while one declared with Boolean reports Boolean.class.
        samples.put(boolean.class, true);
        samples.put(Boolean.class, true);
        samples.put(int.class, 3);
        // lock is true so the locked-photo paths of the binding adapters run.
        CarPhoto photo = gson.fromJson("{\"photo\":\"https://photos.example/1.png\",\"lock\":true}", CarPhoto.class);
        samples.put(CarPhoto.class, photo);
        // Every List variable gets this one-photo list, whatever element type it declares, since
        // the generic type is erased at runtime.
        samples.put(List.class, Collections.singletonList(photo));
        samples.put(Section.class, Section.PLATE);
        samples.put(android.graphics.drawable.Drawable.class, new ColorDrawable());
        samples.put(RecentSearch.class, gson.fromJson("{\"title\":\"AA0001BB\",\"brand\":\"BMW\",\"color\":\"Black\",\"label\":\"Note\"}", RecentSearch.class));
        samples.put(SimilarCar.class, gson.fromJson("{\"title\":\"Golf\",\"price\":\"$1\",\"url\":\"https://cars.example/1\"}", SimilarCar.class));
        samples.put(Tag.class, gson.fromJson("{\"id\":\"t1\",\"name\":\"Taxi\",\"color\":\"FFB300\",\"source\":\"https://taxi.example\"}", Tag.class));
        samples.put(UniProperty.class, gson.fromJson("{\"label\":\"Colour\",\"value\":\"Black\",\"icon\":\"ic_car\"}", UniProperty.class));
        // This uses the two-argument UniLocation constructor, unlike the one-argument form in the
        // map test.
        samples.put(UniLocation.class, new UniLocation("Kyiv", "Kyiv, Khreshchatyk 1"));
        samples.put(SimilarData.class, gson.fromJson("{\"title\":\"On sale\",\"list\":[{\"title\":\"Golf\",\"price\":\"$1\"}]}", SimilarData.class));
        samples.put(UniCard.class, gson.fromJson("{\"title\":\"Registration\",\"subtitle\":\"AA0001BB\",\"info\":\"i\",\"message\":\"m\","
                + "\"price\":{\"value\":\"100\",\"currency\":\"$\"},\"properties\":[{\"label\":\"Colour\",\"value\":\"Black\"}],"
                + "\"details\":{\"label\":\"All\",\"lock\":true},\"action\":{\"title\":\"Open\"},\"location\":{\"location\":\"Kyiv\"}}", UniCard.class));
        // A null value still counts for containsKey, so user setters are called with null, which
        // binds the signed-out case.
        samples.put(com.google.firebase.auth.FirebaseUser.class, null);
        samples.put(RecentSearchViewModel.class, new RecentSearchViewModel());
        samples.put(CountryViewModel.class, new CountryViewModel());
        samples.put(StatsViewModel.class, new StatsViewModel());
        samples.put(SkuViewModel.class, skuViewModel());
        samples.put(ScanViewModel.class, new ScanViewModel());
        samples.put(SummaryViewModel.class, summaryViewModel());
        // A no-op handler, so a binding can hold a listener without anything happening when it
        // fires.
        samples.put(TagActionHandler.class, (TagActionHandler) tag -> { });
        // CameraViewModel is subclassed with empty overrides. onTextCopied answers true, as if the
        // copy succeeded.
        samples.put(CameraViewModel.class, new CameraViewModel() {
            @Override
            public void onPlateRecognized(String input) {
            }

            @Override
            public boolean onTextCopied(String input) {
                return true;
            }
        });
        // A listener whose callbacks do nothing. setSearchText reports true.
        samples.put(RecentSearchListener.class, new RecentSearchListener() {
            @Override
            public void onPlateSelected(String plate) {
            }

            @Override
            public boolean setSearchText(String input) {
                return true;
            }
        });
        return samples;
    }

    /**
     * Builds four SkuDetails from JSON. For example, count 5 gives productId "report_5", price
     * "$5" and price_amount_micros 10,000,000 (5 × 2,000,000).
     */
    private SkuViewModel skuViewModel() {
        SkuViewModel viewModel = new SkuViewModel();
        Map<String, SkuDetails> skus = new HashMap<>();
        for (int count : new int[]{1, 5, 10, 50}) {
            try {
                // The 2_000_000L literal makes the product a long.
                skus.put("report_" + count, new SkuDetails("{\"productId\":\"report_" + count + "\",\"price\":\"$" + count
                        + "\",\"price_amount_micros\":" + count * 2_000_000L + ",\"price_currency_code\":\"USD\"}"));
            } catch (org.json.JSONException e) {
                // SkuDetails parses its JSON and declares JSONException. A parse failure fails the
                // test instead of leaving a SKU out of the map.
                throw new AssertionError(e);
            }
        }
        // The map is set before any binding observes the view model, so price bindings see all
        // four SKUs.
        viewModel.skuDetails.setValue(skus);
        return viewModel;
    }

    /**
     * Constructing the view model starts a summary load (hence the uuid set in the static block).
     * Its value is then replaced with a canned response whose lists, image, tags and payment flag
     * are all filled. The cast requires getSummary to hand back a MutableLiveData instance.
     */
    private SummaryViewModel summaryViewModel() {
        SummaryViewModel viewModel = new SummaryViewModel("AA0001BB");
        SummaryResponse response = new Gson().fromJson("{\"success\":true,\"plate_en\":\"AA0001BB\",\"is_payment_required\":true,"
                + "\"image\":{\"url\":\"https://photos.example/car.png\"},\"favorite\":{\"comment\":\"Note\"},"
                + "\"suggested\":[{\"title\":\"AA0007BB\"}],\"tags\":[{\"name\":\"+\"}],\"promo_button\":{\"title\":\"Promo\"},"
                + "\"unicards\":[{\"title\":\"Card\"}],\"similar\":{\"list\":[{\"title\":\"Golf\"}]}}", SummaryResponse.class);
        ((MutableLiveData<SummaryResponse>) viewModel.getSummary()).setValue(response);
        return viewModel;
    }
}
