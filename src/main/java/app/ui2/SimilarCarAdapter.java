/*
 * Shows a list of SimilarCar items in a RecyclerView, with each row inflated from the
 * SimilarOnSale data binding layout. onCreateViewHolder wraps a new binding in a holder.
 * onBindViewHolder hands the item at that position to the holder, which sets it on the binding and
 * applies it at once. The adapter keeps the list it was given and reads its size and items
 * directly.
 */
package app.ui2;

import app.databinding.SimilarOnSaleBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.data.models.SimilarCar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SimilarCarAdapter extends RecyclerView.Adapter {
	private final List                    mData;
	public SimilarCarAdapter(List mData) {
		super();
		Intrinsics.checkNotNullParameter(mData, "mData");
		this.mData = mData;
	}

	public void bindItem(SimilarCarViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The list is raw, so each item is cast to SimilarCar; an element of another type throws
		// ClassCastException here.
		Object item = mData.get(position);
		holder.bind((SimilarCar)item);
	}

	@Override
	public SimilarCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToParent is false because RecyclerView adds the row view to itself.
		SimilarOnSaleBinding binding = SimilarOnSaleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return new SimilarCarViewHolder(binding);
	}

	public final class SimilarCarViewHolder extends RecyclerView.ViewHolder {
		private final SimilarOnSaleBinding binding;

		public SimilarCarViewHolder(SimilarOnSaleBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(com.obdadex.carplates.data.models.SimilarCar item) {
			Intrinsics.checkNotNullParameter(item, "item");
			binding.setCar(item);
			// Applies the new car to the views immediately rather than on the next frame, so a
			// recycled row does not briefly show its previous car.
			binding.executePendingBindings();
		}
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder always creates a SimilarCarViewHolder.
		bindItem((SimilarCarViewHolder) holder, position);
	}
}
