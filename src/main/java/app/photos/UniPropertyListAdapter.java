/*
 * Shows UniProperty items in rows built from the horizontal property layout. The selected flag is
 * passed once to the adapter and written into each row binding when the row is created, so all
 * rows share it. Each bind only sets the row's property and applies it immediately.
 */
package app.photos;

import app.databinding.UniPropertyHorizontalBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.data.models.uni.UniProperty;

import java.util.List;

public final class UniPropertyListAdapter
extends RecyclerView.Adapter {
   private final List data;
   /**
    * Rows receive it only in onCreateViewHolder, so rows that already exist keep the value they
    * were given.
    */
   private final boolean selected;

   public UniPropertyListAdapter(List data, boolean selected) {
      super();
      this.data = data;
      this.selected = selected;
   }

   public void bindItem(UniPropertyListViewHolder uniPropertyListViewHolder, int position) {
      // Data is read by position; the cast expects every element to be a UniProperty.
      uniPropertyListViewHolder.bind((UniProperty)this.data.get(position));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((UniPropertyListViewHolder)holder, position);
   }

   @Override
   public UniPropertyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      UniPropertyHorizontalBinding binding = UniPropertyHorizontalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      binding.setSelected(this.selected);
      return new UniPropertyListViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.data.size();
   }

   public static final class UniPropertyListViewHolder
   extends RecyclerView.ViewHolder {
      private final UniPropertyHorizontalBinding binding;

      public UniPropertyListViewHolder(UniPropertyHorizontalBinding uniPropertyHorizontalBinding) {
         super(uniPropertyHorizontalBinding.getRoot());
         this.binding = uniPropertyHorizontalBinding;
      }

      /**
       * Applies the property right away instead of on the next frame, so a recycled row updates at
       * once.
       */
      public final void bind(UniProperty item) {
         this.binding.setProperty(item);
         this.binding.executePendingBindings();
      }
   }

}
