package com.obdadex.carplates.ui.ua.search_plate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.RecentSearch;
import com.obdadex.carplates.databinding.FragmentSearchPlateBinding;
import com.obdadex.carplates.network.responses.RecognizeImageResponse;
import com.obdadex.carplates.other.AllowedCharsFilter;
import com.obdadex.carplates.repository.ApiRepository;
import com.obdadex.carplates.ui.SearchViewModel;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UaSearchPlateFragment extends Fragment implements PlateClickListener {

    private FragmentSearchPlateBinding binding;
    private FirebaseAnalytics analytics;
    /**
     * Time of the last suggestion snackbar. Starting at 0, the first search with U+0418 is always
     * held for a suggestion; a repeat within 3000 ms searches as typed.
     */
    private long lastSuggestionTime;

    /**
     * The demo entry searches a fixed plate through onItemSelected with a null view, so no
     * select-content event is logged.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_demo) {
            onItemSelected("AA9999TC", null);
            return true;
        }
        return false;
    }

    /**
     * Enter or D-pad center on key-down acts as a search tap; key-up and all other keys return
     * false.
     */
    private boolean onPlateKeyDown(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    binding.searchPanel.searchButton.performClick();
                    return true;
            }
        }
        return false;
    }

    /**
     * Only rewrites the field; a new search needs another tap.
     */
    private void applySuggestion(String suggestion, View view) {
        binding.searchPanel.plateInput.setText(suggestion);
    }

    /**
     * The button is unclickable during handling and restored at the end. Text of 2 or more
     * characters searches; empty or single-character input shows the fill-number message.
     */
    private void onSearchClicked(View view, View button) {
        button.setClickable(false);
        Editable text = binding.searchPanel.plateInput.getText();
        if (text != null && text.length() > 1) {
            if (text.toString().contains("\u0418") && lastSuggestionTime < System.currentTimeMillis() - 3000) {
                String suggested = text.toString().replaceAll("\u0418", "I");
                String newText = getString(R.string.suggested_text, suggested);
                // The suggestion is compiled as a regex. The allowlist is made of letters and
                // digits, so the suggestion matches itself in the message and that span is bolded.
                Matcher matcher = Pattern.compile(suggested).matcher(newText);
                SpannableStringBuilder span = new SpannableStringBuilder(newText);
                if (matcher.find()) {
                    span.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Snackbar.make(binding.coordinator, span, Snackbar.LENGTH_LONG)
                        .setAction(R.string.correct, view1 -> applySuggestion(suggested, view1))
                        .show();
                lastSuggestionTime = System.currentTimeMillis();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, text.toString());
                analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //noinspection ConstantConditions
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
                // Upper-cased and routed through onItemSelected with a null view, so only the
                // search event is logged.
                onItemSelected(text.toString().toUpperCase(), null);
            }
        } else
            Snackbar.make(binding.coordinator, R.string.fill_number_field, Snackbar.LENGTH_LONG).show();

        button.setClickable(true);
    }

    private void openCamera(View view) {
        // Without the CAMERA permission, this only requests it under code 1 and starts no capture.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        } else if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // camera present
            analytics.logEvent("open_camera", null);
            // The camera button is hidden and progress shown. onRecognitionResult, or a non-OK
            // result in onActivityResult, brings them back.
            view.setVisibility(View.INVISIBLE);
            binding.searchPanel.cameraProgress.setVisibility(View.VISIBLE);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The file name is the current time in milliseconds plus .jpg, placed in the app's
            // external cache directory.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String imageFileName = timeStamp + ".jpg";
            File imageFile = new File(getActivity().getExternalCacheDir(), imageFileName);

            // The path is kept in a fragment-scoped view model so it survives recreation while the
            // camera app is in front.
            CameraViewModel cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
            cameraViewModel.imagePath = imageFile.getPath();

            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            // onActivityResult matches request code 1888.
            startActivityForResult(takePicture, 1888);
        }
    }

    private void onRecognitionResult(RecognizeImageResponse response) {
        // LiveData delivers results once the fragment is STARTED, so each one is shown then.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            binding.searchPanel.cameraButton.setVisibility(View.VISIBLE);
            binding.searchPanel.cameraProgress.setVisibility(View.GONE);
            // A null response restores the button and shows the server-not-responding message.
            if (response == null)
                Snackbar.make(binding.coordinator, R.string.server_not_responding, Snackbar.LENGTH_LONG).show();
            else {
                if (response.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", response.plate);
                    analytics.logEvent("camera_result", bundle);
                    binding.searchPanel.plateInput.setText(response.plate);
                    // Only an 8-character plate is searched automatically. It goes through the
                    // button and so through onSearchClicked, including its U+0418 check; shorter
                    // results are left for editing.
                    if (response.plate.length() == 8)
                        binding.searchPanel.searchButton.performClick();
                } else {
                    analytics.logEvent("camera_failed", null);
                    // The response's error text is shown as given.
                    Snackbar.make(binding.coordinator, response.error, Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Does nothing without a stored path. Otherwise it sends the file for UA recognition and
     * observes the result with the view lifecycle owner.
     */
    private void uploadCapturedImage() {
        CameraViewModel cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        if (cameraViewModel.imagePath != null) {
            File imgFile = new File(cameraViewModel.imagePath);
            ApiRepository.recognizeImage(imgFile, "UA")
                    .observe(getViewLifecycleOwner(), this::onRecognitionResult);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Anchored to the recent panel's menu button and inflated once per view.
        PopupMenu popup = new PopupMenu(getContext(), binding.recentPanel.menuButton);
        popup.inflate(R.menu.menu_search);
        popup.setOnMenuItemClickListener(this::onMenuItemSelected);
        binding.recentPanel.menuButton.setOnClickListener(v -> popup.show());
        binding.recentPanel.menuButton.setVisibility(View.VISIBLE);

        binding.searchPanel.plateInput.setOnKeyListener((v, keyCode, event) -> onPlateKeyDown(v, keyCode, event));
        // Filters run in order: length capped at 8, then upper-cased, then restricted to the
        // allowlist.
        binding.searchPanel.plateInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8),
                new InputFilter.AllCaps(),
                new AllowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0406")
        });
        binding.searchPanel.searchButton.setOnClickListener(r -> onSearchClicked(view, r));

        boolean backCamera = false;
        // Uses the legacy Camera API to look for a back-facing camera, stopping at the first.
        // Without one, the camera button and divider are hidden.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCamera = true;
                break;
            }
        }

        if (backCamera) {
            binding.searchPanel.cameraButton.setOnClickListener(v -> {
                openCamera(v);
            });
        } else {
            binding.searchPanel.cameraButton.setVisibility(View.GONE);
            binding.searchPanel.cameraDivider.setVisibility(View.GONE);
        }

        SearchViewModel searchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        List<RecentSearch> items = searchViewModel.getRecentSearches("UA");
        if (items.size() > 0) {
            // The enter transition is delayed only when there are items, until the list has been
            // laid out once.
            postponeEnterTransition();
            // The listener removes itself, so startPostponedEnterTransition() runs only after the list's first layout.
            binding.recentPanel.recentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    startPostponedEnterTransition();
                    binding.recentPanel.recentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            PlateListAdapter adapter = new PlateListAdapter(items, this);
            binding.recentPanel.recentList.setAdapter(adapter);
            Drawable icon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_round_delete_24px);
            DrawableCompat.setTint(icon, Color.WHITE);
            ItemTouchHelper backSwipeHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // The item at this position is removed from the view model first, then from
                    // the list and adapter; removing the last one reveals the empty view.
                    int position = viewHolder.getAdapterPosition();
                    searchViewModel.removeRecentSearch(items.get(position), "UA");
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (items.size() == 0)
                        binding.recentPanel.emptyView.setVisibility(View.VISIBLE);
                    //move the search panel back
                    binding.searchPanel.getRoot().animate().translationY(0);
                }

                @Override
                public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

                    View itemView = viewHolder.itemView;
                    // Fades with the swipe but never below half opacity: width 800 and dX -200
                    // give 0.75.
                    float alpha = (itemView.getWidth() + dX) / itemView.getWidth();
                    itemView.setAlpha(Math.max(alpha, 0.5F));

                    int iconMargin;
                    // Icon at 1.5x intrinsic size, centred vertically, with its right edge inset
                    // by a quarter of the spare height. Height 120 and size 36 give margin 42 and
                    // a 21 px inset.
                    int iconSize = (int) (icon.getIntrinsicWidth() * 1.5);
                    iconMargin = (itemView.getHeight() - iconSize) / 2;
                    int iconTop = itemView.getTop() + (itemView.getHeight() - iconSize) / 2;
                    int iconLeft = itemView.getRight() - iconMargin / 2 - iconSize;
                    int iconRight = itemView.getRight() - iconMargin / 2;
                    int iconBottom = iconTop + iconSize;

                    icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                    icon.draw(c);
                }

            });
            backSwipeHelper.attachToRecyclerView(binding.recentPanel.recentList);
        } else {
            binding.recentPanel.emptyView.setVisibility(View.VISIBLE);
        }

        // Requires non-null arguments. Each view creation that carries an image_file_path argument
        // toasts the path, stores it and uploads that file.
        String imagePath = getArguments().getString("image_file_path", null);
        if (imagePath != null) {
            Toast.makeText(getContext(), imagePath, Toast.LENGTH_LONG).show();
            CameraViewModel cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
            cameraViewModel.imagePath = imagePath;
            uploadCapturedImage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSearchPlateBinding.inflate(inflater, container, false);
        binding.setTitle(getString(R.string.search_by_number));
        analytics = FirebaseAnalytics.getInstance(getContext());
        return binding.getRoot();
    }

    @Override
    public void onItemSelected(String item, View view) {
        // Select-content analytics fire only for list taps, which pass a view; demo and typed
        // searches pass null.
        if (view != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "recent_plate");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        // The results screen is reached from here for typed, demo, recognised and recent plates
        // alike.
        NavHostFragment.findNavController(this).navigate(SearchPlateDirections.actionToResults(item));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1888) {
            // On success the upload starts and progress stays visible until onRecognitionResult;
            // any other result code restores the camera button.
            if (resultCode == Activity.RESULT_OK) {
                CameraViewModel cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
                if (cameraViewModel.imagePath != null) {
                    uploadCapturedImage();
                }
            } else {
                binding.searchPanel.cameraButton.setVisibility(View.VISIBLE);
                binding.searchPanel.cameraProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21, shared elements enter with the platform move transition; onViewCreated
        // postpones it while the recent list has items.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition ct = TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move);
            setSharedElementEnterTransition(ct);
        }
    }
}
