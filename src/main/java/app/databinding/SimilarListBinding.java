/*
 * Declares the binding for a list of similar results. It holds a RecyclerView, an empty-state
 * text, and the SimilarData and query that a concrete subclass binds through the two abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class SimilarListBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView emptyText;
    // variables
    protected com.obdadex.carplates.data.models.SimilarData mSimilarData;
    protected java.lang.String mQuery;

    /**
     * Both views come from the subclass's mapped bindings array, in this parameter order.
     */
    protected SimilarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    public abstract void setSimilarData(@Nullable com.obdadex.carplates.data.models.SimilarData SimilarData);

    public abstract void setQuery(@Nullable java.lang.String Query);
}
