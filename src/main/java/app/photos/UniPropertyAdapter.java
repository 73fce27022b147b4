/*
 * Shows a list of UniProperty items, one data-bound row per item. The favorite flag is fixed for
 * the whole adapter, so it is written into each row binding once, when the row is created, rather
 * than on every bind; bindItem then only swaps the property.
 */
package app.photos;

import app.databinding.UniPropertyBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.data.models.uni.UniProperty;

import java.util.List;

public final class UniPropertyAdapter
extends RecyclerView.Adapter {
   private final List data;
   /**
    * Rows receive it only in onCreateViewHolder, so every row shares the same value.
    */
   private final boolean favorite;

   public UniPropertyAdapter(List data, boolean favorite) {
      super();
      this.data = data;
      this.favorite = favorite;
   }

   public void bindItem(UniPropertyViewHolder uniPropertyViewHolder, int position) {
      // Data is read by position; the cast expects every element to be a UniProperty.
      uniPropertyViewHolder.bind((UniProperty)this.data.get(position));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((UniPropertyViewHolder)holder, position);
   }

   @Override
   public UniPropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      UniPropertyBinding binding = UniPropertyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      binding.setFavorite(this.favorite);
      return new UniPropertyViewHolder(binding);
   }

   @Override
   public int getItemCount() {
      return this.data.size();
   }

   public static final class UniPropertyViewHolder
   extends RecyclerView.ViewHolder {
      private final UniPropertyBinding binding;

      public UniPropertyViewHolder(UniPropertyBinding uniPropertyBinding) {
         super(uniPropertyBinding.getRoot());
         this.binding = uniPropertyBinding;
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
