/*
 * Base binding for the fragment_search_vin layout. It holds the root coordinator, the nested
 * binding for the shared search content, the nested search-bar binding and the text variable.
 * inflate and inflateWith give that layout to the data-binding inflater, and the concrete subclass
 * implements setText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdadex.carplates.R;

public abstract class SearchVinBinding extends ViewDataBinding {
    public final SearchContentBinding content;
    public final CoordinatorLayout coordinator;
    public final SearchBarBindingBase plateVin;
    /**
     * Last value given to setText; it is null before setText runs.
     */
    protected String text;

    public abstract void setText(String str);

    protected SearchVinBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchContentBinding searchContentBinding, CoordinatorLayout coordinatorLayout, SearchBarBindingBase searchBarBindingBase) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = searchContentBinding;
        this.coordinator = coordinatorLayout;
        this.plateVin = searchBarBindingBase;
    }

    public static SearchVinBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation proceeds with the default component.
        return inflateWith(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static SearchVinBinding inflateWith(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // If the layout maps to a binding that is not a SearchVinBinding, the cast throws
        // ClassCastException; attachToParent decides whether the root is added to viewGroup.
        return (SearchVinBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_search_vin, viewGroup, attachToParent, component);
    }
}
