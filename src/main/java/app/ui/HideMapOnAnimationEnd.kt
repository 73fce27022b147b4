/*
 * Listener that sets the given map view to GONE once an animation finishes, so a fade-out ends
 * with the map taken out of layout.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.gms.maps.MapView

class HideMapOnAnimationEnd(
    private val mapView: MapView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        mapView.visibility = View.GONE
    }
}
