/*
 * Static helpers that each take a view and a value and push the value into the view, so they can
 * run again whenever bound data changes. The price helpers read the view's tag as a SKU key or a
 * unit count and compute per-unit prices from SkuDetails micros. The list binders install adapters
 * and hide the view when the list is null or empty, except setSimilarCars, which only clears the
 * adapter.
 */
package app.ui;

import app.ui2.PageIndicatorDecoration;
import app.ui2.SimilarCarAdapter;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.photos.PhotoGalleryAdapter;
import app.photos.UniPropertyAdapter;
import app.photos.UniPropertyListAdapter;

import com.android.billingclient.api.SkuDetails;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.CarPhoto;
import com.obdadex.carplates.data.models.SimilarCar;
import com.obdadex.carplates.data.models.uni.UniProperty;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ViewBindings
{
	public static void setMasked(TextView view, boolean blur)
	{
		if (blur) {
			// A software layer is needed because blur mask filters are not drawn under hardware
			// acceleration.
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			// The blur radius scales with text size; for example, 24px text gets a 16px radius.
			float radius = view.getTextSize() / 1.5f;
			BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
			view.getPaint().setMaskFilter(filter);
		} else {
			view.getPaint().setMaskFilter(null);
		}
	}

	public static void setPriceText(TextView view, Map<String, SkuDetails> prices)
	{
		int discountPercentage = 0;
		try {
			// For example, a tag of "report_5" means 5 units, with report_1 as the single-unit
			// reference.
			String key = view.getTag().toString(); //Sku key as id
			// per-unit price relative to the price of report_1
			float pm = (prices.get(key).getPriceAmountMicros() / Float.parseFloat(key.replace("report_", ""))) / prices.get("report_1").getPriceAmountMicros();
			// Example: report_1 at 10,000,000 micros and report_5 at 40,000,000 give 40,000,000/5
			// = 8,000,000, divided by 10,000,000 = 0.8, so the discount is 100 - 80 = 20 and the
			// text reads "-20%".
			discountPercentage = 100 - (int)(pm * 100);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		// Only discounts strictly between 0 and 100 are shown; report_1 itself computes 0 and
		// keeps its existing text.
		if (discountPercentage > 0 && discountPercentage < 100)
		{
			view.setText("-" + discountPercentage + "%");
		}
	}

	/**
	 * Tag must parse as a number. The price in micros is divided by it and the quotient is then divided by
	 * 1,000,000.
	 */
	public static void setSkuPrice(TextView view, SkuDetails details)
	{
		String key = view.getTag().toString(); //Sku key as id
		float price = details.getPriceAmountMicros() / Float.parseFloat(key);
		// The int cast applies to price before the division, so the result is whole currency units
		// rounded down; for example, 12,990,000 micros with tag "1" shows "12", and larger amounts
		// get US grouping such as "1,234".
		view.setText(NumberFormat.getNumberInstance(Locale.US).format((int) price / 1000000));
	}

	public static void setSkuUnitPrice(TextView view, SkuDetails details)
	{
		String key = view.getTag().toString(); //Sku key as id
		// Same per-unit value as setPriceText, kept here with its fraction, in whole micros so that
		// float error takes no cent off.
		long price = (long) (details.getPriceAmountMicros() / Double.parseDouble(key));
		// The fraction is truncated to two digits, for example 12.99 shows ".99", 12.05 ".05" and
		// 1.999 ".99". A zero fraction clears the text.
		int remainder = (int) (price / 10000 % 100);
		if (remainder != 0) view.setText(String.format(Locale.US, ".%02d", remainder));
		else view.setText(null);
	}

	public static void setLoadingAnimation(ImageView view, boolean visible)
	{
		// The drawable is created once and reused on later calls.
		if (view.getDrawable() == null) {
			view.setImageDrawable(AnimatedVectorDrawableCompat.create(view.getContext(), R.drawable.avd_car_loading));
		}

		// Any other drawable already set on the view makes this cast throw.
		AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat) view.getDrawable();

		if (visible) {
			view.setVisibility(View.VISIBLE);
			Handler handler = new Handler(Looper.getMainLooper());
			// Callbacks registered here stay in place until a hide call clears them all.
			drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
				@Override
				public void onAnimationEnd(Drawable finished) {
					super.onAnimationEnd(finished);
					//Repeat animation.
					if (view.getVisibility() == View.VISIBLE) handler.post(drawable::start);
				}
			});
			drawable.start();
		} else {
			view.setVisibility(View.GONE);
			drawable.clearAnimationCallbacks();
			drawable.stop();
		}
	}

	public static void setTextSelectable(TextView view, boolean selectable)
	{
		if (selectable) {
			view.setTextIsSelectable(true);
			view.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
					// Id 1 is the web search item added in onCreateActionMode.
					if (item.getItemId() == 1) {
						int min = 0;
						int max = view.getText().length();
						// Without focus the whole text is searched. With focus, min and max are
						// ordered because a selection can run backwards.
						if (view.isFocused()) {
							final int selStart = view.getSelectionStart();
							final int selEnd = view.getSelectionEnd();
							min = Math.max(0, Math.min(selStart, selEnd));
							max = Math.max(0, Math.max(selStart, selEnd));
						}
						CharSequence selectedText = view.getText().subSequence(min, max);
						Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
						intent.putExtra("query", selectedText.toString());
						view.getContext().startActivity(intent);
						mode.finish();
						return true;
					}
					return false;
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					try {
						menu.add(Menu.NONE, 1, 0, R.string.web_search);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Returning true shows the action mode even if adding the item failed.
					return true;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {
				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					// Returning false tells the framework the menu was not changed.
					return false;
				}
			});
		}
	}

	public static void setLink(View view, String link)
	{
		view.setOnClickListener(linkClickListener(link));
	}

	public static View.OnClickListener linkClickListener(String link)
	{
		// A null link yields a null listener, which removes any earlier click handler.
		if (link != null) {
			return view -> openCustomTab(link, view);
		}
		return null;
	}

	private static void openCustomTab(String url, View view)
	{
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		// The custom tab's toolbar takes the app's primaryColor.
		builder.setToolbarColor(ContextCompat.getColor(view.getContext(), R.color.primaryColor));
		CustomTabsIntent customTabsIntent = builder.build();
		customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));
	}

	static public void setLayoutAnimation(ViewGroup view, boolean enabled)
	{
		if (enabled) {
			LayoutTransition layoutTransition = new LayoutTransition();
			// CHANGING also animates size changes of children, not only views being added or
			// removed.
			layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
			view.setLayoutTransition(layoutTransition);
		} else {
			view.setLayoutTransition(null);
		}
	}

	public static void setTopMargin(View view, float marginDp)
	{
		// The value is only rounded, not scaled by density, so it is applied as pixels; for
		// example, 8.6 gives 9px.
		int marginPx = Math.round(marginDp);
		// The view's layout params must be MarginLayoutParams or this cast throws.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		lp.setMargins(lp.leftMargin, marginPx, lp.rightMargin, lp.bottomMargin);
		view.setLayoutParams(lp);
	}

	public static void setBottomMargin(View view, float marginDp)
	{
		int marginPx = Math.round(marginDp);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, marginPx);
		view.setLayoutParams(lp);
	}

	public static void applyConstraints(View view, Float topDp, Float bottomDp)
	{
		ConstraintSet constraintSet = new ConstraintSet();
		// The parent must be a ConstraintLayout and the view needs an id. Cloning copies the
		// current constraints, so only the margins given here change.
		constraintSet.clone((ConstraintLayout)view.getParent());
		// A null value leaves that margin as it was.
		if (topDp != null) constraintSet.setMargin(view.getId(), ConstraintSet.TOP, Math.round(topDp));
		if (bottomDp != null) constraintSet.setMargin(view.getId(), ConstraintSet.BOTTOM, Math.round(bottomDp));
		constraintSet.applyTo((ConstraintLayout)view.getParent());
	}

	public static void setUniPropertyList(RecyclerView view, List<UniProperty> properties, boolean show)
	{
		if (properties != null && properties.size() > 0) {
			view.setAdapter(new UniPropertyListAdapter(properties, show));
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public static void setUniPropertyGrid(RecyclerView view, List<UniProperty> properties, boolean show)
	{
		if (properties != null && !properties.isEmpty()) {
			view.setNestedScrollingEnabled(false);
			view.setAdapter(new UniPropertyAdapter(properties, show));
			GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int pos) {
					// Large properties fill both columns; the others take one column each, so two
					// small ones share a row.
					return properties.get(pos).is_large() ? 2 : 1;
				}
			});
			view.setLayoutManager(layoutManager);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public static void setPhotoGallery(RecyclerView view, List<CarPhoto> images, String title, String subtitle, String source)
	{
		if (images != null && !images.isEmpty())
		{
			SnapHelper snapHelper = new PagerSnapHelper();
			// attachToRecyclerView throws if an OnFlingListener is already set, so it is cleared
			// first to let the gallery be bound again.
			view.setOnFlingListener(null);
			snapHelper.attachToRecyclerView(view);

			// Passing true discards the views already created by the previous adapter.
			view.swapAdapter(new PhotoGalleryAdapter(images, title, subtitle, source), true);
			view.setVisibility(View.VISIBLE);
			// One indicator, however often the gallery is bound again.
			if (view.getItemDecorationCount() == 0) {
				view.addItemDecoration(new PageIndicatorDecoration());
			}
			// When the first photo is locked, every touch is consumed, so the gallery cannot be
			// scrolled or tapped; an unlocked gallery bound later takes touches again.
			if (images.get(0).lock) {
				view.setOnTouchListener((v, event) -> onTouchIgnore(v, event));
			} else {
				view.setOnTouchListener(null);
			}
		}
		else {
			view.setVisibility(View.GONE);
		}
	}

	private static boolean onTouchIgnore(View v, MotionEvent event)
	{
		return true;
	}

	public static void setSimilarCars(RecyclerView view, List<SimilarCar> cars)
	{
		if (cars != null && !cars.isEmpty()) {
			SimilarCarAdapter adapter = new SimilarCarAdapter(cars);
			// A null or empty list clears the adapter but leaves the view's visibility unchanged.
			view.swapAdapter(adapter, true);
		} else {
			view.setAdapter(null);
		}
	}
}
