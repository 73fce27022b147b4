/*
 * Lets the user pick one of four report packs and buy it. newInstance stores each SkuDetails as
 * its original JSON, keyed by sku id, and onCreateView rebuilds the details into SkuViewModel,
 * whose prices label the confirm button. Tapping a card moves a 3 dp outline to it and updates the
 * price. The buy button hands the matching report id to the parent fragment and then dismisses the
 * sheet. selectedCardId ties the card clicks, the button text and the purchase together.
 */
package app.dialogs;

import app.databinding.ReportPurchaseDialogBinding;
import app.ui.ViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obdadex.carplates.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PurchaseSheet extends BottomSheetDialogFragment {

    private ReportPurchaseDialogBinding binding;
    private PurchaseSheetListener listener;
    /**
     * Starts on the first card, so the button shows the "report_1" price before any tap; it must
     * stay one of the four card ids, or reportIdFor and findCard return null.
     */
    private int selectedCardId = R.id.cardView1;


    private static SkuViewModel skuViewModel;

    public PurchaseSheet() {
    }

    public static PurchaseSheet newInstance(final Map<String, SkuDetails> skuDetails){
        PurchaseSheet sheet = new PurchaseSheet();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, SkuDetails> entry : skuDetails.entrySet()){
            // The keys have to match the ids that reportIdFor produces, such as "report_5";
            // getOriginalJson lets the details be rebuilt later from a plain string.
            bundle.putString(entry.getKey(), entry.getValue().getOriginalJson());
        }
        sheet.setArguments(bundle);
        return sheet;
    }

    private String reportIdFor(final int cardId){
        // Maps a card id to its sku id: cardView2 gives "report_5", and any other id gives null.
        return (cardId == R.id.cardView1) ? "report_1" :
                (cardId == R.id.cardView2) ? "report_5" :
                        (cardId  == R.id.cardView3) ? "report_10" :
                                (cardId  == R.id.cardView4) ? "report_50" :
                                        null;
    }

    private MaterialCardView findCard(final int cardId){
        // Uses the same card order as reportIdFor, so each card stays paired with its sku id.
        return (cardId == R.id.cardView1) ? binding.firstCard :
                (cardId == R.id.cardView2) ? binding.secondCard :
                        (cardId  == R.id.cardView3) ? binding.thirdCard :
                                (cardId  == R.id.cardView4) ? binding.fourthCard :
                                        null;
    }

    private void onBuyClicked(View view){
        // Blocks a second tap before the sheet closes, so onSkuSelected runs once.
        view.setClickable(false);
        final String reportId = reportIdFor(selectedCardId);
        listener.onSkuSelected(reportId);
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Attaching fails immediately unless getParentFragment() yields a PurchaseSheetListener, instead of
        // failing at the first click.
        try {
            listener = (PurchaseSheetListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException((getParentFragment() != null ? getParentFragment().toString() : "")
                    + " must implement EditNameDialogListener");
        }
    }

    // Moves the highlight to the tapped card and shows its price on the buy button
    private class CardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The outline on the old card is cleared before selectedCardId changes, because after
            // that the old id is lost.
            final MaterialCardView previousCard = findCard(selectedCardId);
            previousCard.setStrokeWidth(0);
            previousCard.invalidate();

            selectedCardId = view.getId();
            // The analytics event carries an empty bundle, so it records only that a switch
            // happened, not which card was chosen.
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(view.getContext())
                    .logEvent("purchase_sku_switch", bundle);

            findCard(selectedCardId).setStrokeWidth(ViewUtils.dpToPx(3));

            final String reportId = reportIdFor(selectedCardId);
            // Needs an entry in the map for the selected report id; for example, tapping cardView3
            // reads the "report_10" price.
            binding.confirmButton.setText(getString(R.string.buy_placeholder, skuViewModel.skuDetails.getValue().get(reportId).getPrice()));

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The ViewModel is scoped to this fragment, and its map is refilled from the arguments
        // each time the view is created.
        skuViewModel = new ViewModelProvider(this).get(SkuViewModel.class);
        Map<String, SkuDetails> skuDetails = new HashMap<>();
        final Bundle bundle = getArguments();

        for (String key : bundle.keySet()) {
            try {
                // An entry whose JSON fails to parse is logged and left out of the map.
                skuDetails.put(key, new SkuDetails(bundle.getString(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        skuViewModel.skuDetails.setValue(skuDetails);


        binding = ReportPurchaseDialogBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setPurchaseItem(skuViewModel);
        binding.setReportTitle("1_report");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment keeps no inflated views once they are destroyed.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Opens the sheet to full height on every resume, in any orientation.
        BottomSheetBehavior.from((View) requireView().getParent())
                .setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardClickListener cardClickListener = new CardClickListener();
        binding.firstCard.setOnClickListener(cardClickListener);
        binding.secondCard.setOnClickListener(cardClickListener);
        binding.thirdCard.setOnClickListener(cardClickListener);
        binding.fourthCard.setOnClickListener(cardClickListener);
        binding.confirmButton.setOnClickListener(this::onBuyClicked);
        final String reportId = reportIdFor(selectedCardId);
        // Sets the first button text for the default card, reading the map filled in onCreateView.
        binding.confirmButton.setText(getString(R.string.buy_placeholder, skuViewModel.skuDetails.getValue().get(reportId).getPrice()));
    }

    /**
     * onSkuSelected receives a report id such as "report_5". ReportsSheet calls onRefreshRequested.
     */
    public interface PurchaseSheetListener {
        void onSkuSelected(final String sku);
        void onRefreshRequested();
    }

}
