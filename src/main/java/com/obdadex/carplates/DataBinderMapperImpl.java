/*
 * Turns data-binding requests for this module's layouts into concrete binding objects. getLayoutId
 * resolves a root view's tag string to a layout resource id. getDataBinder maps that id through
 * layoutIdMap to an index from 1 to 37, then checks the view's tag to choose the binding class, so
 * fragment_camera and fragment_home can each yield different classes for their landscape and
 * default variants. convertBrIdToString turns a numeric binding-variable index into its name, and
 * collectDependencies supplies one further mapper. All state lives in static tables that are
 * filled once during class initialization and never changed afterwards.
 */
package com.obdadex.carplates;

import databinding.CameraLandBindingImpl;
import app.databinding.CarPhotoDialogBindingImpl;
import app.databinding.CommentFieldBindingImpl;
import app.databinding.DialogDeleteAccountBindingImpl;
import app.databinding.DialogDetailsListBindingImpl;
import app.databinding.ErrorRetryBinding;
import databinding.FragmentCameraBindingImpl;
import databinding.FragmentSearchContentBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.HomeGuidelineBindingImpl;
import app.databinding.NameSourceFormBindingImpl;
import app.databinding.PhoneSearchBarBinding;
import app.databinding.PlateInputBinding;
import app.databinding.RecentSearchItemBinding;
import app.databinding.RecyclerStateBinding;
import app.databinding.ReportPricesBinding;
import app.databinding.ReportUsageBinding;
import app.databinding.ReviewSectionsBinding;
import app.databinding.SearchPlateBindingImpl;
import app.databinding.SearchRegCertBindingImpl;
import app.databinding.SearchVinBindingImpl;
import app.databinding.SeriesInputBinding;
import app.databinding.SimilarListBindingImpl;
import app.databinding.SimilarOnSaleBindingImpl;
import app.databinding.SingleFrameBindingImpl;
import app.databinding.SingleTextBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.StatsFragmentBinding;
import app.databinding.TagChipBindingImpl;
import app.databinding.TagDialogBindingImpl;
import app.databinding.UaPhoneBindingImpl;
import databinding.UniCardBinding;
import databinding.UniMapBinding;
import app.databinding.UniPropertyHorizontalBindingImpl;
import app.databinding.UniPropertyVerticalBindingImpl;
import app.databinding.UniTagsBindingImpl;
import app.databinding.VinBarBindingImpl;
import databinding.ViewUaPhotoBinding;
import app.databinding.WebViewDialogBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances carry no fields of their own and every method reads only the static tables, so any
 * number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to its switch index 1–37 in getDataBinder. SparseIntArray.get returns 0
   * for a missing key, so 0 means "not a layout of this module", which is why the indices start at
   * 1. The initial capacity 37 equals the number of entries.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(37);

  static {
    // Each layout gets one entry even when it has several tagged variants; fragment_camera, for
    // example, maps once to 10, and the tag chooses between its two bindings later.
    layoutIdMap.put(R.layout.activity_main, 1);
    layoutIdMap.put(R.layout.dialog_car_photo, 2);
    layoutIdMap.put(R.layout.dialog_delete_account, 3);
    layoutIdMap.put(R.layout.dialog_details_list, 4);
    layoutIdMap.put(R.layout.dialog_list, 5);
    layoutIdMap.put(R.layout.dialog_report_purchase, 6);
    layoutIdMap.put(R.layout.dialog_report_use, 7);
    layoutIdMap.put(R.layout.dialog_tag, 8);
    layoutIdMap.put(R.layout.dialog_tag_add, 9);
    layoutIdMap.put(R.layout.fragment_camera, 10);
    layoutIdMap.put(R.layout.fragment_home, 11);
    layoutIdMap.put(R.layout.fragment_search_content, 12);
    layoutIdMap.put(R.layout.fragment_search_plate, 13);
    layoutIdMap.put(R.layout.fragment_search_regcert, 14);
    layoutIdMap.put(R.layout.fragment_search_vin, 15);
    layoutIdMap.put(R.layout.fragment_summary, 16);
    layoutIdMap.put(R.layout.fragment_ua_phone, 17);
    layoutIdMap.put(R.layout.fragment_webview, 18);
    layoutIdMap.put(R.layout.list_popup_window_item, 19);
    layoutIdMap.put(R.layout.plate_number, 20);
    layoutIdMap.put(R.layout.plate_phone, 21);
    layoutIdMap.put(R.layout.plate_reg_cert, 22);
    layoutIdMap.put(R.layout.plate_vin, 23);
    layoutIdMap.put(R.layout.uni_card, 24);
    layoutIdMap.put(R.layout.uni_map, 25);
    layoutIdMap.put(R.layout.uni_photos, 26);
    layoutIdMap.put(R.layout.uni_property, 27);
    layoutIdMap.put(R.layout.uni_property_horizontal, 28);
    layoutIdMap.put(R.layout.view_error_state, 29);
    layoutIdMap.put(R.layout.view_home_horizontal, 30);
    layoutIdMap.put(R.layout.view_list_simple, 31);
    layoutIdMap.put(R.layout.view_recent_search, 32);
    layoutIdMap.put(R.layout.view_similar_list, 33);
    layoutIdMap.put(R.layout.view_similar_on_sale, 34);
    layoutIdMap.put(R.layout.view_summary_actions, 35);
    layoutIdMap.put(R.layout.view_tag, 36);
    // view_ua_photo closes the range at 37, the highest index the switch handles; a new layout
    // needs the next index here, a matching case in getDataBinder and its tag in
    // InnerLayoutIdLookup.
    layoutIdMap.put(R.layout.view_ua_photo, 37);
  }

  /**
   * Lists the base-adapters mapper as the only dependency, for the caller to consult alongside
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is built on every call, and this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root layout. An unknown layoutId returns null, while a known one whose view
   * has no tag or an unexpected tag throws, so a null result here always means the layout is not
   * one of this module's.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unmapped ids come back as 0 from SparseIntArray.get, and the next test filters them out.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because the tag, not layoutId alone, selects among a layout's
      // variants; a view with no tag raises RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string equality with "layout/<name>_0" or a
      // "layout-land/" form, and any mismatch throws IllegalArgumentException quoting the received
      // tag. Binding class names do not follow layout names here: activity_main yields
      // SingleFrameBindingImpl and fragment_summary yields UaPhoneBindingImpl, so read the case
      // instead of inferring the class from the layout.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new SingleFrameBindingImpl(component, view);
          }
          // The message names the layout rather than the binding class, which points to the layout
          // whose root tag was unexpected.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_car_photo_0".equals(tag)) {
            return new CarPhotoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_car_photo is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_delete_account_0".equals(tag)) {
            return new DialogDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_details_list_0".equals(tag)) {
            return new DialogDetailsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_details_list is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_list_0".equals(tag)) {
            return new RecyclerStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_report_purchase_0".equals(tag)) {
            return new ReportPricesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_purchase is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_report_use_0".equals(tag)) {
            return new ReportUsageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_use is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_tag_0".equals(tag)) {
            return new TagDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_tag_add_0".equals(tag)) {
            return new NameSourceFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tag_add is invalid. Received: " + tag);
        }
        case  10: {
          // The landscape tag is tested first, then the default one:
          // "layout-land/fragment_camera_0" gives CameraLandBindingImpl,
          // "layout/fragment_camera_0" gives FragmentCameraBindingImpl, and any other tag throws.
          if ("layout-land/fragment_camera_0".equals(tag)) {
            return new CameraLandBindingImpl(component, view);
          }
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  11: {
          // Same two-variant choice as fragment_camera: "layout-land/fragment_home_0" gives
          // HomeBindingImpl and "layout/fragment_home_0" gives HomeGuidelineBindingImpl.
          if ("layout-land/fragment_home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeGuidelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_search_content_0".equals(tag)) {
            // FragmentSearchContentBinding is built from a View array, so the single root is
            // wrapped in a one-element array; the multi-root overload below passes its own array
            // to the same constructor.
            return new FragmentSearchContentBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for fragment_search_content is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_search_plate_0".equals(tag)) {
            return new SearchPlateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_plate is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_search_regcert_0".equals(tag)) {
            return new SearchRegCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_regcert is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_search_vin_0".equals(tag)) {
            return new SearchVinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_vin is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_summary_0".equals(tag)) {
            return new UaPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_ua_phone_0".equals(tag)) {
            return new StatsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ua_phone is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebViewDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/list_popup_window_item_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_popup_window_item is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/plate_number_0".equals(tag)) {
            return new PhoneSearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plate_number is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/plate_phone_0".equals(tag)) {
            return new PlateInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plate_phone is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/plate_reg_cert_0".equals(tag)) {
            return new SeriesInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for plate_reg_cert is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/plate_vin_0".equals(tag)) {
            return new VinBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plate_vin is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/uni_card_0".equals(tag)) {
            return new UniCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uni_card is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/uni_map_0".equals(tag)) {
            return new UniMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for uni_map is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/uni_photos_0".equals(tag)) {
            return new UniTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uni_photos is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/uni_property_0".equals(tag)) {
            return new UniPropertyVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uni_property is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/uni_property_horizontal_0".equals(tag)) {
            return new UniPropertyHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uni_property_horizontal is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_error_state_0".equals(tag)) {
            return new ErrorRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_error_state is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_home_horizontal_0".equals(tag)) {
            return new ReviewSectionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_horizontal is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/view_list_simple_0".equals(tag)) {
            return new SingleTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_simple is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_recent_search_0".equals(tag)) {
            return new RecentSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recent_search is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/view_similar_list_0".equals(tag)) {
            return new SimilarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_similar_list is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/view_similar_on_sale_0".equals(tag)) {
            return new SimilarOnSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_similar_on_sale is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/view_summary_actions_0".equals(tag)) {
            return new CommentFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_summary_actions is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/view_tag_0".equals(tag)) {
            return new TagChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tag is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/view_ua_photo_0".equals(tag)) {
            return new ViewUaPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ua_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from layoutIdMap, because each index from 1 to 37 has
    // a case that either returns or throws.
    return null;
  }

  /**
   * The multi-root counterpart handles only fragment_search_content (index 12). Every other layout
   * of this module, even a known one, falls out of the switch and returns null here instead of
   * throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; tags on the remaining roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  12: {
          if ("layout/fragment_search_content_0".equals(tag)) {
            // Receives the whole array, not just views[0].
            return new FragmentSearchContentBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_search_content is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // localId is a position in the alphabetically ordered InnerBrLookup.sKeys, which holds 48
    // names: 0 gives "_all", 2 gives "car" and 47 gives "viewModel". A negative value, or 48 and
    // above, gives null instead of an ArrayIndexOutOfBoundsException.
    return localId >= 0 && localId < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[localId] : null;
  }

  /**
   * Returns 0 for a tag that names no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to the same 0 that an unknown tag yields.
    if (tag == null) {
      return 0;
    }
    // Checking for null before returning avoids the NullPointerException that auto-unboxing a
    // missing key would throw. Both "layout-land/fragment_home_0" and "layout/fragment_home_0"
    // resolve to R.layout.fragment_home, so the two variants share one layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The nested holder class means the array is built only when convertBrIdToString first touches
   * it, not when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    static final String[] sKeys = {
      "_all", "callback", "car", "carColor", "carModel", "carOwner", "carTitle", "card",
      "count", "countryViewModel", "description", "editable", "favorite", "handler", "hint",
      "icon", "inputText", "label", "listLabel", "loading", "location", "message", "note",
      "ownerName", "photo", "plateText", "price", "property", "purchaseItem", "query",
      "reportTitle", "reviewInfo", "search", "section", "selected", "showDetails",
      "showDirections", "showMarker", "showShare", "similarData", "subtitle", "summary",
      "tag", "tags", "text", "title", "user", "viewModel"
    };
  }

  /**
   * A holder class for the tag-to-layout table, initialized lazily on the first getLayoutId call
   * with a non-null tag, in the same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 39 tags for 37 layouts because fragment_camera and fragment_home each have a
     * landscape tag and a default tag. With the default 0.75 load factor, the requested capacity
     * 39 rounds up to 64 buckets with a resize threshold of 48, so the 39 puts never trigger a
     * resize.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<>(39);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_car_photo_0", R.layout.dialog_car_photo);
      sKeys.put("layout/dialog_delete_account_0", R.layout.dialog_delete_account);
      sKeys.put("layout/dialog_details_list_0", R.layout.dialog_details_list);
      sKeys.put("layout/dialog_list_0", R.layout.dialog_list);
      sKeys.put("layout/dialog_report_purchase_0", R.layout.dialog_report_purchase);
      sKeys.put("layout/dialog_report_use_0", R.layout.dialog_report_use);
      sKeys.put("layout/dialog_tag_0", R.layout.dialog_tag);
      sKeys.put("layout/dialog_tag_add_0", R.layout.dialog_tag_add);
      // Keys must match the tag strings compared in getDataBinder character for character, or
      // getLayoutId and getDataBinder will treat the same view differently.
      sKeys.put("layout-land/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout-land/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_search_content_0", R.layout.fragment_search_content);
      sKeys.put("layout/fragment_search_plate_0", R.layout.fragment_search_plate);
      sKeys.put("layout/fragment_search_regcert_0", R.layout.fragment_search_regcert);
      sKeys.put("layout/fragment_search_vin_0", R.layout.fragment_search_vin);
      sKeys.put("layout/fragment_summary_0", R.layout.fragment_summary);
      sKeys.put("layout/fragment_ua_phone_0", R.layout.fragment_ua_phone);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/list_popup_window_item_0", R.layout.list_popup_window_item);
      sKeys.put("layout/plate_number_0", R.layout.plate_number);
      sKeys.put("layout/plate_phone_0", R.layout.plate_phone);
      sKeys.put("layout/plate_reg_cert_0", R.layout.plate_reg_cert);
      sKeys.put("layout/plate_vin_0", R.layout.plate_vin);
      sKeys.put("layout/uni_card_0", R.layout.uni_card);
      sKeys.put("layout/uni_map_0", R.layout.uni_map);
      sKeys.put("layout/uni_photos_0", R.layout.uni_photos);
      sKeys.put("layout/uni_property_0", R.layout.uni_property);
      sKeys.put("layout/uni_property_horizontal_0", R.layout.uni_property_horizontal);
      sKeys.put("layout/view_error_state_0", R.layout.view_error_state);
      sKeys.put("layout/view_home_horizontal_0", R.layout.view_home_horizontal);
      sKeys.put("layout/view_list_simple_0", R.layout.view_list_simple);
      sKeys.put("layout/view_recent_search_0", R.layout.view_recent_search);
      sKeys.put("layout/view_similar_list_0", R.layout.view_similar_list);
      sKeys.put("layout/view_similar_on_sale_0", R.layout.view_similar_on_sale);
      sKeys.put("layout/view_summary_actions_0", R.layout.view_summary_actions);
      sKeys.put("layout/view_tag_0", R.layout.view_tag);
      sKeys.put("layout/view_ua_photo_0", R.layout.view_ua_photo);
    }
  }
}
