package app.ui2;

import app.databinding.SimilarOnSaleBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdadex.carplates.data.models.SimilarCar;

import java.util.List;

import p5.r_2;

public final class SimilarCarAdapter extends RecyclerView.h_2 {
	private final List                    mData;
	public SimilarCarAdapter(List mData) {
		r_2.f(mData, "mData");
		super();
		// The list is kept as passed, not copied, so later changes to it show up in the count and
		// in binding.
		this.mData = mData;
	}

	public void bindItem(SimilarCarViewHolder holder, int position) {
		r_2.f(holder, "holder");
		// position must lie within mData, and each element must be a SimilarCar or the cast throws
		// ClassCastException.
		Object item = mData.get(position);
		holder.bind((SimilarCar)item);
	}

	@Override
	public SimilarCarViewHolder s(ViewGroup parent, int viewType) {
		r_2.f(parent, "parent");
		SimilarOnSaleBinding binding = SimilarOnSaleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		r_2.e(binding, "inflate(...)");
		return new SimilarCarViewHolder(binding);
	}

	public final class SimilarCarViewHolder extends RecyclerView.G {
		private final SimilarOnSaleBinding binding;

		public SimilarCarViewHolder(SimilarOnSaleBinding binding) {
			r_2.f(binding, "binding");
			super(binding.t());
			this.binding = binding;
		}

		public final void bind(com.obdadex.carplates.data.models.SimilarCar item) {
			r_2.f(item, "item");
			binding.setCar(item);
			binding.n();
		}
	}

	@Override
	public int e() {
		return mData.size();
	}

	@Override
	public void q(RecyclerView.G holder, int position) {
		// The cast holds because s always creates a SimilarCarViewHolder.
		bindItem((SimilarCarViewHolder) holder, position);
	}
}
