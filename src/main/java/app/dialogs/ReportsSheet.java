/*
 * Shows how many reports are left, using the count passed to newInstance, with one button that
 * asks the parent fragment to refresh and then closes the sheet. The parent fragment is cast to
 * PurchaseSheet.PurchaseSheetListener, and only onRefreshRequested is used here. onResume opens
 * the sheet fully.
 */
package app.dialogs;

import app.databinding.DialogReportUseBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReportsSheet extends BottomSheetDialogFragment {

    private DialogReportUseBinding binding;
    /**
     * Set in onAttach from the parent fragment; it stays null when there is no parent fragment,
     * since casting null succeeds.
     */
    private PurchaseSheet.PurchaseSheetListener listener;

    public ReportsSheet() {
    }

    public static ReportsSheet newInstance(final int count){
        ReportsSheet sheet = new ReportsSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("availableReports", count);
        sheet.setArguments(bundle);
        return sheet;
    }

    private void onSkipClicked(View view){
        // Disabled on the first tap so onRefreshRequested fires only once.
        view.setClickable(false);
        listener.onRefreshRequested();
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (PurchaseSheet.PurchaseSheetListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().toString()
                    + " must implement EditNameDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogReportUseBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The key must match the one newInstance writes; getInt returns 0 if the key is missing.
        binding.setCount(getArguments().getInt("availableReports"));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Released so no views outlive the fragment's view lifecycle.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        BottomSheetBehavior.from((View) requireView().getParent())
                .setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The single button is wired to onSkipClicked, which asks for a refresh rather than a
        // purchase.
        binding.button.setOnClickListener(this::onSkipClicked);
    }
}
