package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the merged fragment_search_content: the toolbar, the recent searches and the view
 * shown when there are none. The text is the toolbar's title.
 */
public abstract class SearchContentBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    protected String mText;

    protected SearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialToolbar toolbar, RecyclerView recyclerView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setText(String text);
}
