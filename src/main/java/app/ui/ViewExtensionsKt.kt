/*
 * Binding adapters and view helpers that set images, text, colors, visibility and window-inset
 * spacing from layout expressions, plus a location panel with an embedded map. Location data flows
 * from bindLocation, either directly or through a background geocoder lookup, into
 * initLocationMap. initLocationMap wires a click view that fades the map in or out using the two
 * animator listeners. Inset handling flows from the margin and padding adapters into
 * setInsetsListener, which records the view's starting spacing once so that each inset pass adds
 * onto that baseline.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.Insets
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.uni.UniLocation
import java.util.concurrent.Executors

/**
 * Goes through the compat helper, so the same call works on platform versions without native View
 * tooltips.
 */
fun View.setTooltipText(tooltipText: String?) {
    TooltipCompat.setTooltipText(this, tooltipText)
}

/**
 * Does nothing for a null location. Coordinates win over an address, and an address is geocoded
 * only when there are no coordinates and a geocoder backend exists; otherwise the map stays unset.
 * A zoom of 0 counts as unset and becomes 15.
 */
@BindingAdapter("impLocation")
fun bindLocation(layout: ConstraintLayout, location: UniLocation?) {
    location ?: return

    val latLng = location.latLng
    if (latLng != null) {
        val zoom = if (location.zoom == 0f) 15f else location.zoom
        initLocationMap(layout = layout, latLng = latLng, zoom = zoom)
    } else if (location.address != null) {
        val context = layout.context.applicationContext
        if (Geocoder.isPresent()){
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            // The geocoder lookup blocks, so it runs off the main thread and the map is set up
            // back on the main looper, where views may be touched. The executor ends its thread
            // once this one lookup is done.
            executor.execute {
                try {
                    val geocoder = Geocoder(context)
                    val address = location.address
                    // A fixed country name is prefixed to narrow the matches, and at most one
                    // result is requested and used.
                    val query = "Україна, $address"
                    val addresses: List<Address>? =
                        geocoder.getFromLocationName(query, 1)
                    // A null or empty result list leaves the map unset and raises no error.
                    if (!addresses.isNullOrEmpty()) {
                        val firstAddress = addresses[0]
                        val position = LatLng(firstAddress.latitude, firstAddress.longitude)
                        handler.post {
                            val zoom = if (location.zoom == 0f) 15f else location.zoom
                            initLocationMap(layout = layout, latLng = position, zoom = zoom)
                        }
                    }
                } catch (e: Exception) {
                    // Any lookup failure, such as an I/O error from the geocoder service, is only
                    // logged, and the map stays unset.
                    e.printStackTrace()
                }
            }
            // shutdown is called right after execute; it does not cancel the queued task and only
            // refuses new ones.
            executor.shutdown()
        }
    }
}

// Old binding values come first, then the new ones; nothing is done when they are equal.
@BindingAdapter(
    value = [
        "app:marginLeft",
        "app:marginTop",
        "app:marginRight",
        "app:marginBottom",
    ],
    requireAll = true
)
/**
 * Each side whose flag is set gets the system-bar or cutout inset added to the margin the view had
 * when the listener was installed. Sides whose flag is off go back to that starting margin.
 * Example: a starting top margin of 8 px and a 24 px status bar give 32 px, and a later pass with
 * 30 px gives 38 px rather than stacking.
 */
fun View.applyMarginInsets(
    left: Boolean,
    top: Boolean,
    right: Boolean,
    bottom: Boolean,
    newLeft: Boolean,
    newTop: Boolean,
    newRight: Boolean,
    newBottom: Boolean,
) {
    if (left == newLeft &&
        top == newTop &&
        right == newRight &&
        bottom == newBottom) return
    setInsetsListener { view, insets, _, initialMargin ->
        val insetLeft = if (newLeft) insets.left else 0
        val insetTop = if (newTop) insets.top else 0
        val insetRight = if (newRight) insets.right else 0
        val insetBottom = if (newBottom) insets.bottom else 0

        view.updateLayoutParams<MarginLayoutParams> {
            this.topMargin = initialMargin.top + insetTop
            this.leftMargin = initialMargin.left + insetLeft
            this.rightMargin = initialMargin.right + insetRight
            this.bottomMargin = initialMargin.bottom + insetBottom
        }
    }
}

// Old binding values come first, then the new ones; nothing is done when they are equal.
@BindingAdapter(
    value = [
        "app:paddingLeft",
        "app:paddingTop",
        "app:paddingRight",
        "app:paddingBottom",
    ],
    requireAll = true
)
/**
 * Works like the margin adapter but on padding. Example: 16 px bottom padding and a 48 px
 * navigation bar give 64 px on every pass, never 112.
 */
fun View.applyPaddingInsets(
    left: Boolean,
    top: Boolean,
    right: Boolean,
    bottom: Boolean,
    newLeft: Boolean,
    newTop: Boolean,
    newRight: Boolean,
    newBottom: Boolean,
) {
    if (left == newLeft &&
        top == newTop &&
        right == newRight &&
        bottom == newBottom) return
    setInsetsListener { view, insets, initialPadding, _ ->
        val insetLeft = if (newLeft) insets.left else 0
        val insetTop = if (newTop) insets.top else 0
        val insetRight = if (newRight) insets.right else 0
        val insetBottom = if (newBottom) insets.bottom else 0

        view.updatePadding(
            left = initialPadding.left + insetLeft,
            top = initialPadding.top + insetTop,
            right = initialPadding.right + insetRight,
            bottom = initialPadding.bottom + insetBottom,
        )
    }
}

/**
 * Padding and margins are recorded once, before any insets arrive, and every inset pass reuses
 * that record. Calling this again on the same view replaces the listener but records the view's
 * current values, which may already include insets.
 */
fun View.setInsetsListener(block: (v: View, insets: Insets, initialPadding: RelativePadding, initialMargin: RelativeMargin) -> Unit) {
    val initialPadding = this.getPadding()
    val initialMargin = this.getMargins()
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )
        block(v, insets, initialPadding, initialMargin)
        // The insets are returned unconsumed, so child views still receive them.
        windowInsets
    }
}

/**
 * Falls back to the parent's layout params when the view's own do not support margins. If neither
 * does, it throws IllegalArgumentException, so views using the inset adapters need margin-capable
 * params at bind time.
 */
private fun View.getMargins(): RelativeMargin {
    val params = this.layoutParams
    val marginParams = params as? MarginLayoutParams
        ?: (this.parent as? View)?.layoutParams as? MarginLayoutParams
    ?: throw IllegalArgumentException("Invalid view layout params")
    return RelativeMargin(
        left = marginParams.leftMargin,
        top = marginParams.topMargin,
        right = marginParams.rightMargin,
        bottom = marginParams.bottomMargin
    )
}

private fun View.getPadding() = RelativePadding(
    left = this.paddingLeft,
    top = this.paddingTop,
    right = this.paddingRight,
    bottom = this.paddingBottom
)

/**
 * The name is looked up as a drawable in the app package, and a null name clears the image.
 */
@BindingAdapter("app:imageResourceName")
fun ImageView.setImageResourceName(imageName: String?) {
    if (imageName != null) {
        val resourceId = getDrawableResId(this.context, imageName)
        this.setImageResource(resourceId)
    } else {
        this.setImageDrawable(null)
    }
}

@BindingAdapter("app:android_imageResource")
fun ImageView.setImageResourceId(imageResId: Int) {
    this.setImageResource(imageResId)
}

/**
 * A null value leaves visibility unchanged. INVISIBLE keeps the view's layout space, unlike
 * visibleIf, which uses GONE.
 */
@BindingAdapter("app:invisibleIf")
fun setInvisibleIf(view: View, invisible: Boolean?) {
    if (invisible != null) {
        view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }
}

@BindingAdapter("setGrayscale")
fun ImageView.setGrayscale(apply: Boolean) {
    // A zero-saturation color matrix draws the image in grayscale and the lower alpha dims it. The
    // else branch removes both, so a reused view returns to full color.
    if (apply) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        this.colorFilter = filter
        this.alpha = 0.76f
    } else {
        this.colorFilter = null
        this.alpha = 1.0f
    }
}

/**
 * A null value leaves visibility unchanged, while false collapses the view so it takes no layout
 * space.
 */
@BindingAdapter("app:visibleIf")
fun setVisibleIf(view: View, visible: Boolean?) {
    if (visible != null) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/**
 * Replaces the default android:text binding for TextView. Only text containing a literal <b> tag
 * is parsed as HTML; anything else is set as plain text. Example: "Plate <b>AA</b>" shows AA in
 * bold, while "<i>x</i>" shows its tags literally.
 */
@BindingAdapter("android:text")
fun TextView.setHtmlText(text: String?) {
    val formattedText =
        if (text != null && text.contains("<b>")) HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        else text
    setText(formattedText)
}

/**
 * A null URL cancels any pending Glide load into this view before clearing the drawable, so a late
 * result cannot overwrite the empty state. Loaded images are scaled to fit inside the view without
 * cropping.
 */
@BindingAdapter("imageUrl")
fun ImageView.setImageUrl(imageUrl: String?) {
    val requestManager = Glide.with(this)

    if (imageUrl == null) {
        requestManager.clear(this)
        this.setImageDrawable(null)
    } else {
        requestManager.load(imageUrl).centerInside().into(this)
    }
}

/**
 * Expects hex digits without the leading '#', so "FF0000" becomes #FF0000. Color.parseColor throws
 * IllegalArgumentException on malformed input, and a null value makes the text transparent.
 */
@BindingAdapter("app:setTextColorHex")
fun TextView.setTextColorHex(colorHex: String?) {
    val textColor = if (colorHex != null) {
        Color.parseColor("#$colorHex")
    } else {
        Color.TRANSPARENT
    }
    setTextColor(textColor)
}

/**
 * Resolves the name the same way as setImageResourceName and sets the result as the button icon;
 * null removes the icon.
 */
@BindingAdapter("app:setImageRes")
fun MaterialButton.setIconResourceName(iconName: String?) {
    if (iconName != null) {
        val resourceId = getDrawableResId(this.context, iconName)
        this.setIconResource(resourceId)
    } else {
        this.setIcon(null)
    }
}

/**
 * Returns 0 when the app package has no drawable with that name.
 */
fun getDrawableResId(context: Context, resourceName: String): Int {
    return context.resources.getIdentifier(
        resourceName, "drawable", context.packageName)
}

@BindingAdapter("app:setGuidelinePercentage")
fun Guideline.setGuidelinePercentage(percentage: Float) {
    this.setGuidelinePercent(percentage)
}

@BindingAdapter("app:setSelected")
fun TextView.setSelected(selected: Boolean) {
    // Member functions take precedence over extensions, so this calls View.setSelected and does
    // not recurse.
    this.setSelected(selected)
}

/**
 * The layout must contain the locationClickView, toggleImageView and locationMap ids. The click
 * view is made clickable to toggle the map and the toggle icon is shown, but the map keeps its
 * current visibility. onCreate is called before getMapAsync so the map can initialize.
 */
private fun initLocationMap(
    layout: ConstraintLayout?,
    latLng: LatLng?,
    zoom: Float,
){
    if (layout == null || latLng == null) return
    val locationClickView = layout.findViewById<View>(R.id.locationClickView)
    val toggleImageView = layout.findViewById<View>(R.id.toggleImageView)
    val mapView = layout.findViewById<MapView>(R.id.locationMap)
    locationClickView.isClickable = true
    toggleImageView.visibility = View.VISIBLE
    locationClickView.setOnClickListener { view ->
        toggleMapVisibility(mapView, toggleImageView, view)
    }
    mapView.onCreate(null)
    mapView.getMapAsync { googleMap ->
        moveCamera(latLng, zoom, googleMap)
    }
}

private fun moveCamera(
    latLng: LatLng,
    zoom: Float,
    googleMap: GoogleMap
) {
    // The camera jumps to the point without animation, then a marker is placed there on a normal
    // road map.
    val update = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
    googleMap.moveCamera(update)
    val locationMarker = MarkerOptions().position(latLng)
    googleMap.addMarker(locationMarker)
    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
}

private fun toggleMapVisibility(
    mapView: MapView,
    toggleImageView: View,
    view: View
) {
    // The branch follows the current visibility. A visible map fades to alpha 0 over 300 ms and
    // becomes GONE at the end. Any other map becomes VISIBLE at the start and fades to 0.9 alpha.
    // Meanwhile the toggle icon rotates to 0 or 90 degrees over 150 ms.
    if (mapView.visibility == View.VISIBLE) {
        // Animate to hide the map
        mapView.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(HideMapOnAnimationEnd(mapView))
        toggleImageView.animate().rotation(0f).setDuration(150)
    } else {
        // Animate to show the map
        mapView.animate()
            .alpha(0.9f)
            .setDuration(300)
            .setListener(ShowMapOnAnimationStart(mapView))
        toggleImageView.animate().rotation(90f).setDuration(150)
    }
}
