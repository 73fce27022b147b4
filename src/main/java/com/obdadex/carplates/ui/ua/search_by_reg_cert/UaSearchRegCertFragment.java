/*
 * Searches by registration certificate, entered as a three-letter series and a six-digit number,
 * and lists recent searches of that kind. Input filters shape both fields. Key handlers move focus
 * from series to number and run the search from the number field. onSearchClicked checks the
 * lengths and may first offer to replace U+0418 with Latin I, at most once per three seconds.
 * Otherwise it logs the search, hides the keyboard and navigates to results. Recent items come
 * from the activity-scoped SearchViewModel; tapping one splits it into series and number, and a
 * left swipe deletes it.
 */
package com.obdadex.carplates.ui.ua.search_by_reg_cert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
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
import com.obdadex.carplates.databinding.FragmentSearchRegcertBinding;
import com.obdadex.carplates.other.AllowedCharsFilter;
import com.obdadex.carplates.ui.SearchViewModel;
import com.obdadex.carplates.ui.ua.search_plate.PlateClickListener;
import com.obdadex.carplates.ui.ua.search_plate.PlateListAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UaSearchRegCertFragment extends Fragment implements PlateClickListener {

    private FragmentSearchRegcertBinding binding;
    private FirebaseAnalytics analytics;
    /**
     * Wall-clock time of the last suggestion snackbar. It starts at 0, so the first search
     * containing U+0418 always gets a suggestion; searching again within 3000 ms proceeds with the
     * text as typed.
     */
    private long lastSuggestionTime;

    /**
     * Enter or D-pad center moves focus to the number field. So does any key but deletion pressed
     * while the series already holds three characters; that key is consumed and not typed.
     */
    private boolean onSeriesKey(View view, int keyCode, KeyEvent event) {
        // Only key-down is examined; the matching key-up returns false and gets default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    binding.searchPanel.numberInput.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DEL:
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    return false;
            }
            // Reached only for keys outside the switch, so deletions at full length still edit the
            // series.
            if (binding.searchPanel.seriesInput.length() == 3) {
                binding.searchPanel.numberInput.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * Enter or D-pad center runs the same path as tapping search, through performClick; every
     * other key reaches the field.
     */
    private boolean onNumberKey(View view, int keyCode, KeyEvent event) {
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
     * Snackbar action: only replaces the series text, so the user must press search again.
     */
    private void applySuggestion(String suggestion, View view) {
        binding.searchPanel.seriesInput.setText(suggestion);
    }

    /**
     * The button is unclickable while this runs and is made clickable again at the end of every
     * branch. A search needs exactly 3 series and 6 number characters; otherwise a fill-number
     * message is shown.
     */
    private void onSearchClicked(View view, View button) {
        button.setClickable(false);
        Editable seriesText = binding.searchPanel.seriesInput.getText();
        Editable numberText = binding.searchPanel.numberInput.getText();
        if (seriesText != null && numberText != null && seriesText.length() == 3 && numberText.length() == 6) {
            if (seriesText.toString().contains("\u0418") && lastSuggestionTime < System.currentTimeMillis() - 3000) {
                String suggested = seriesText.toString().replaceAll("\u0418", "I");
                String text = getString(R.string.suggested_text, suggested);
                // The suggestion is compiled as a regex. It holds only the series filter's listed
                // letters, so the first match in the formatted message is the suggestion itself,
                // and that span is bolded.
                Matcher matcher = Pattern.compile(suggested).matcher(text);
                SpannableStringBuilder span = new SpannableStringBuilder(text);
                if (matcher.find()) {
                    span.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Snackbar.make(binding.coordinator, span, Snackbar.LENGTH_LONG)
                        .setAction(R.string.correct, view1 -> applySuggestion(suggested, view1))
                        .show();
                lastSuggestionTime = System.currentTimeMillis();
            } else {
                Bundle bundle = new Bundle();
                // Series and number are logged joined with no separator.
                bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, seriesText.toString() + numberText.toString());
                analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                // Hiding the keyboard may fail on a null context or service; the exception is
                // dropped so navigation still happens.
                try {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //noinspection ConstantConditions
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
                NavHostFragment.findNavController(UaSearchRegCertFragment.this).navigate(
                        SearchRegCertFragmentDirections.actionToResults(seriesText.toString().toUpperCase(), numberText.toString()));
            }
        } else
            Snackbar.make(binding.coordinator, R.string.fill_number_field, Snackbar.LENGTH_LONG).show();

        button.setClickable(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.searchPanel.seriesInput.setOnKeyListener((v, keyCode, event) -> onSeriesKey(v, keyCode, event));
        binding.searchPanel.numberInput.setOnKeyListener((v, keyCode, event) -> onNumberKey(v, keyCode, event));
        // Filters run in array order: uppercasing comes before AllowedCharsFilter, whose list
        // holds only upper-case letters, and the length is capped at 3 last.
        binding.searchPanel.seriesInput.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new AllowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZ\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0406"),
                new InputFilter.LengthFilter(3),
        });
        binding.searchPanel.numberInput.setFilters(new InputFilter[]{
                new AllowedCharsFilter("0123456789"),
                new InputFilter.LengthFilter(6)
        });
        binding.searchPanel.searchButton.setOnClickListener(r -> onSearchClicked(view, r));

        // Scoped to the activity, so recent searches are shared with other fragments of the same
        // activity.
        SearchViewModel searchViewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
        List<RecentSearch> items = searchViewModel.getRecentSearches("REG_CERT");
        // With no recent items, only the empty view is shown and no adapter or swipe handler is
        // attached.
        if (items.size() > 0) {
            PlateListAdapter adapter = new PlateListAdapter(items, this);
            binding.recentPanel.recentList.setAdapter(adapter);
            Drawable icon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_round_delete_24px);
            DrawableCompat.setTint(icon, Color.WHITE);
            // Drag flags 0 and onMove returning false allow left swipes only, with no reordering.
            ItemTouchHelper backSwipeHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // The same position indexes the view-model removal and the local list; the
                    // item is read before it is removed from the list.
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
                    // Opacity follows the swipe: width 1000 and dX -300 give 0.7, while dX -700
                    // gives 0.3, clamped to 0.5.
                    float alpha = (itemView.getWidth() + dX) / itemView.getWidth();
                    itemView.setAlpha(Math.max(alpha, 0.5F));

                    int iconMargin;
                    // The icon is 1.5x its intrinsic width and centred vertically. Its right edge
                    // is inset by a quarter of the spare height. Example: height 144 and intrinsic
                    // 24 give size 36, margin 54, top at item top + 54 and a 27 px inset. The icon
                    // stays fixed while the row slides.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_regcert, container, false);
        binding.setTitle(getString(R.string.search_by_number));
        // Created here, before onViewCreated wires up the handlers that log through it.
        analytics = FirebaseAnalytics.getInstance(getContext());
        return binding.getRoot();
    }

    @Override
    public void onItemSelected(String item, View view) {
        // Splits at the first space only: ABC 123456 gives series ABC and number 123456.
        String[] parts = item.split(" ", 2);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "recent_plate");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        NavHostFragment.findNavController(this).navigate(SearchRegCertFragmentDirections.actionToResults(parts[0], parts[1]));
    }
}
