/*
 * Listener that makes the given map view VISIBLE as soon as an animation starts, so a fade-in can
 * be seen from its first frame.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.gms.maps.MapView

class ShowMapOnAnimationStart(
    private val mapView: MapView
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        mapView.visibility = View.VISIBLE
    }
}
