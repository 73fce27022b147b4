/*
 * Detail property list with a label and lock flag, plus the tap handler for it. A locked detail
 * asks the first child of the navigation host fragment to refresh. An unlocked one opens a
 * property list sheet with the caller's title and subtitle on that host's child fragment manager.
 */
package com.obdadex.carplates.data.models.uni;

import app.ui.ViewUtils;

import app.dialogs.PropertyListSheet;

import app.dialogs.PurchaseSheet;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdadex.carplates.R;

import java.util.ArrayList;
import java.util.List;

public class UniDetails {
    public List<UniProperty> properties;
    public String label;
    public boolean lock;

    public void onClick(View view, String title, String subtitle) {
        // Expects the activity to host nav_host_fragment. Its first child fragment must be a
        // PurchaseSheetListener.
        Fragment fragment = ViewUtils.getAppCompatActivity(view.getContext()).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        if (lock) {
            ((PurchaseSheet.PurchaseSheetListener) fragmentManager.getFragments().get(0)).onRefreshRequested();
        } else {
            // The cast requires properties to be an ArrayList; any other List type throws
            // ClassCastException. lock is always false on this branch.
            PropertyListSheet.newInstance(title, subtitle, (ArrayList<UniProperty>) properties, lock).show(fragmentManager, "UniDetailsDialog");
        }
    }
}
