/*
 * Lets the user search by a 17-character VIN, either typed into a filtered field or scanned with
 * VinScannerActivity, and navigates to the VIN summary through onPlateClicked. Scanning first
 * needs the camera permission. The scanner is then started for a result, whose barcode is placed
 * in the field and searched at once when it is 17 characters long. VIN recent searches from the
 * activity-scoped SearchViewModel fill a list that can be swiped left to delete, and the enter
 * transition waits until that list first lays out. Typed searches, and onPlateClicked calls that
 * pass a view, are logged to Firebase Analytics.
 */
package com.obdadex.carplates.ui.vin.search;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.databinding.FragmentSearchVinBinding;
import com.obdadex.carplates.other.AllowedCharsFilter;
import com.obdadex.carplates.ui.SearchViewModel;
import com.obdadex.carplates.ui.ua.search_plate.PlateClickListener;
import com.obdadex.carplates.ui.vin.VinScannerActivity;

import java.util.List;

public class VinSearchFragment extends Fragment implements PlateClickListener {
    private FragmentSearchVinBinding binding;
    private FirebaseAnalytics analytics;

    /**
     * The demo item searches a fixed sample VIN through onPlateClicked with no view, so no
     * selection event is logged.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_demo) {
            onPlateClicked("5YJXCBE2XHF043074", null);
            return true;
        }
        return false;
    }

    /**
     * Enter or D-pad centre on key down clicks the search button, so the key goes through the same
     * checks as a tap. Key up and all other keys return false and pass on.
     */
    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER))) {
            binding.searchForm.searchButton.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Without camera permission, this only requests it under request code 1. With permission, the
     * scan button gives way to a progress view and the scanner starts under request code 1889,
     * which onActivityResult later restores.
     */
    private void onScanClicked(View v) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            binding.searchForm.scanButton.setVisibility(View.INVISIBLE);
            binding.searchForm.scanProgress.setVisibility(View.VISIBLE);
            Intent i = new Intent(getActivity(), VinScannerActivity.class);
            startActivityForResult(i, 1889);
        }
    }

    /**
     * The button stays unclickable while this runs and becomes clickable again at the end. Only
     * exactly 17 characters proceed, and since the length filter caps input at 17, anything
     * shorter shows the snackbar. v is the fragment root view, whose window token is used to hide
     * the keyboard, and any failure while hiding it is ignored.
     */
    private void onSearchClicked(View v, View sender) {
        sender.setClickable(false);
        Editable t = binding.searchForm.vinInput.getText();
        if (t != null && t.length() == 17) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, t.toString());
            analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
            try {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } catch (Exception e) {
                //ignored
            }
            // Uppercasing repeats what the AllCaps filter already does for typed text.
            onPlateClicked(t.toString().toUpperCase(), null);
        } else {
            Snackbar.make(binding.rootLayout, R.string.fill_number_field, Snackbar.LENGTH_LONG)
                    .show();
        }
        sender.setClickable(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PopupMenu popup = new PopupMenu(getContext(), binding.recent.menuButton);
        popup.inflate(R.menu.menu_search);
        popup.setOnMenuItemClickListener(this::onMenuItemSelected);
        binding.recent.menuButton.setOnClickListener(v -> popup.show());
        binding.recent.menuButton.setVisibility(View.VISIBLE);

        binding.searchForm.vinInput.setOnKeyListener(this::onSearchKey);
        // Filters run in order. Letters are uppercased first, so lowercase input passes the
        // allowed-character check, and the length is then capped at 17.
        binding.searchForm.vinInput.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new AllowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"),
                new InputFilter.LengthFilter(17)});
        // The handler receives the fragment's root view for the keyboard token and the clicked
        // button to lock.
        binding.searchForm.searchButton.setOnClickListener(sender -> onSearchClicked(view, sender));

        // Scanning is offered only if some camera faces back; without one, the scan button and its
        // divider are removed.
        boolean hasCamera = false;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                hasCamera = true;
                break;
            }
        }
        if (hasCamera)
            binding.searchForm.scanButton.setOnClickListener(this::onScanClicked);
        else {
            binding.searchForm.scanButton.setVisibility(View.GONE);
            binding.searchForm.scanDivider.setVisibility(View.GONE);
        }

        SearchViewModel searchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        final List<RecentSearch> recentSearches = searchViewModel.getRecentSearches("VIN");
        if (recentSearches.size() > 0) {
            postponeEnterTransition();
            // The listener removes itself after the first layout pass, so the postponed transition
            // starts exactly once.
            binding.recent.recentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    startPostponedEnterTransition();
                    binding.recent.recentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            final RecentSearchAdapter adapter = new RecentSearchAdapter(recentSearches, this);
            binding.recent.recentList.setAdapter(adapter);

            final Drawable deleteDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_round_delete_24px);
            // The icon is tinted white once, and every swiped row then draws this same drawable.
            androidx.core.graphics.drawable.DrawableCompat.setTint(deleteDrawable, Color.WHITE);

            // Swipe left to delete a recent search
            new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                @Override
                public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                    // The item fades with swipe distance, where progress is the share of its width
                    // still covered. For example, dX -300 on a 1000px item gives 0.7, and alpha
                    // never drops below 0.5.
                    float progress = ((float)viewHolder.itemView.getWidth() + dX) / (float)viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(Math.max(progress, 0.5f));

                    // The icon is 1.5 times its intrinsic width and centred vertically, and left
                    // holds the vertical margin. For example, an item 96 high with an intrinsic
                    // width of 24 gives iconWidth 36 and margin 30. The icon then sits 30 below
                    // the item top and spans from right - 51 to right - 15.
                    int iconWidth = (int)((double)deleteDrawable.getIntrinsicWidth() * 1.5);
                    int left = ((viewHolder.itemView.getHeight() - iconWidth) / 2);
                    int top = viewHolder.itemView.getTop() + (viewHolder.itemView.getHeight() - iconWidth) / 2;
                    int right = viewHolder.itemView.getRight() - (left / 2);
                    int bottom = top + iconWidth;

                    deleteDrawable.setBounds(
                            viewHolder.itemView.getRight() - (left / 2) - iconWidth,
                            top,
                            right,
                            bottom);
                    deleteDrawable.draw(c);
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull RecyclerView.ViewHolder target) {
                    // Drag reordering is never accepted; only left swipes are handled.
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // The same adapter position indexes both the view model entry and the local
                    // list, and the removal is reported to the adapter at that position.
                    int position = viewHolder.getAdapterPosition();
                    searchViewModel.removeRecentSearch(recentSearches.get(position), "VIN");
                    recentSearches.remove(position);
                    adapter.notifyItemRemoved(position);

                    if (recentSearches.size() == 0)
                        binding.recent.emptyView.setVisibility(View.VISIBLE);

                    binding.searchForm.getRoot().animate().translationY(0.0f);
                }
            }).attachToRecyclerView(binding.recent.recentList);
        } else binding.recent.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_vin, container, false);

        binding.setTitle(getString(R.string.search_by_vin));

        analytics = FirebaseAnalytics.getInstance(getContext());

        return binding.getRoot();
    }

    @Override
    public void onPlateClicked(String vin, View v) {
        // Only calls that pass a view get a SELECT_CONTENT event of type "recent_vin"; typed and
        // demo searches pass null.
        if (v != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, vin);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "recent_vin");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        NavHostFragment.findNavController(this).navigate(VinSearchFragmentDirections.actionShowVinSummary(vin));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the scanner's request code 1889 are handled. For every outcome, cancel
        // included, the scan button comes back and the progress view is hidden.
        if (requestCode == 1889) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String barcode = data.getStringExtra("barcode");
                    // setText runs through the field's filters, but the length test below uses the
                    // raw barcode string.
                    binding.searchForm.vinInput.setText(barcode);

                    if (barcode.length() == 17) {
                        binding.searchForm.searchButton.performClick();
                    }
                }
            }
            binding.searchForm.scanButton.setVisibility(View.VISIBLE);
            binding.searchForm.scanProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the move transition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(getContext())
                    .inflateTransition(android.R.transition.move);
            setSharedElementEnterTransition(transition);
        }
    }
}
