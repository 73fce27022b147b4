/*
 * Shows a titled bottom sheet that lists properties. newInstance packs the title, subtitle, blur
 * flag and a JSON copy of the list into the fragment arguments. onCreateView binds the title and
 * message, and onViewCreated turns the JSON back into a list that UniPropertyAdapter shows in the
 * recycler view. In landscape, onResume opens the sheet half-expanded.
 */
package app.dialogs;

import app.databinding.DialogDetailsListBinding;
import app.photos.UniPropertyAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.obdadex.carplates.data.models.uni.UniProperty;

import java.util.Arrays;
import java.util.List;

public class PropertyListSheet extends BottomSheetDialogFragment  {

    private DialogDetailsListBinding binding;

    public PropertyListSheet() {
    }

    public static PropertyListSheet newInstance(final String title, final String message, final List<UniProperty> properties, final boolean blur){
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subtitle", message);
        bundle.putBoolean("blur", blur);
        // The list is stored as a Gson JSON string under "data", and onViewCreated parses it back
        // as a UniProperty array, so both sides must use the same key.
        bundle.putString("data", new Gson().toJson(properties));

        PropertyListSheet sheet = new PropertyListSheet();
        sheet.setArguments(bundle);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Expects the arguments that newInstance sets.
        final Bundle bundle = getArguments();

        binding = DialogDetailsListBinding.inflate(inflater, container, false);
        binding.setTitle(bundle.getString("title"));
        binding.setMessage(bundle.getString("subtitle"));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The fragment's view sits inside the bottom-sheet container, so its parent is the
            // view whose BottomSheetBehavior is changed; portrait keeps the default state.
            BottomSheetBehavior.from((View) requireView().getParent())
                    .setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle bundle = getArguments();
        // Arrays.asList wraps the parsed array as a fixed-size list, and the blur flag is passed
        // straight to the adapter.
        final UniPropertyAdapter adapter = new UniPropertyAdapter(Arrays.asList(new Gson().fromJson(getArguments().getString("data"), UniProperty[].class)), bundle.getBoolean("blur"));
        binding.recyclerView.setAdapter(adapter);
    }
}
