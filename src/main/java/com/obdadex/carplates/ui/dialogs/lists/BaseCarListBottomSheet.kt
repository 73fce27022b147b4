/*
 * Defines a base bottom sheet that shows a list of recent searches, a looping loading animation
 * and an empty-state view. Subclasses call startLoadingAnimation when a load begins, then
 * replaceItems with the result. replaceItems fades the loader out and, once the fade ends, shows
 * either the items or the empty state. The loop keeps restarting only while the loader is visible,
 * so hiding it in replaceItems is what ends it. The binding exists only between onCreateView and
 * onDestroyView, and every deferred callback checks _binding before touching views.
 */
package com.obdadex.carplates.ui.dialogs.lists

import adapters.CarListAdapter
import adapters.CarListListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obdadex.carplates.R
import app.databinding.DialogListBinding
import com.obdadex.carplates.data.models.RecentSearch

abstract class BaseCarListBottomSheet : BottomSheetDialogFragment(),
        CarListListener {

    private var _binding: DialogListBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws a NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * Set in onViewCreated, so startLoadingAnimation and replaceItems must not be called before
     * then.
     */
    protected lateinit var mAdapter: CarListAdapter
    protected lateinit var mAnimatedVectorDrawable: AnimatedVectorDrawableCompat

    protected fun startLoadingAnimation() {
        binding.loadingImageView.visibility = View.VISIBLE
        // The alpha is reset to 0 so the fade-in always starts from transparent, even if an
        // earlier fade-out was interrupted.
        binding.loadingImageView.alpha = 0f
        // The end listener that replaceItems set is dropped, so this fade-in does not run it.
        binding.loadingImageView.animate()
                .alpha(1f)
                .setListener(null)

        binding.emptyStateView.visibility = View.GONE
        mAnimatedVectorDrawable.start()
        // Old results are cleared so they do not stay visible under the loader.
        mAdapter.clearItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Deferred animation callbacks test this null to avoid using a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            // The sheet's parent view carries the BottomSheetBehavior, and in landscape it opens
            // only half expanded.
            BottomSheetBehavior.from(requireView().parent as View).state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the drawable cannot be created.
        mAnimatedVectorDrawable = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_car_loading)!!
        binding.loadingImageView.setImageDrawable(mAnimatedVectorDrawable)
        val handler = Handler(Looper.getMainLooper())
        // Restart the loading animation while the loading view is still shown
        mAnimatedVectorDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // Once replaceItems sets the loader to GONE, this check fails and the loop stops.
                if (_binding != null && binding.loadingImageView.visibility == View.VISIBLE) {
                    // The restart is posted to the main thread rather than run inside the end
                    // callback itself.
                    handler.post {
                        mAnimatedVectorDrawable.start()
                    }
                }
            }
        })

        mAdapter = CarListAdapter(ArrayList(), this)
        binding.recyclerView.adapter = mAdapter
    }

    override fun onCarLongClick(plate: String?): Boolean {
        // By default a long press is not handled; subclasses override this.
        return false
    }

    /**
     * A null or empty list shows the empty state, and anything else fills the adapter. Both happen
     * only after the loader's fade-out ends.
     */
    protected fun replaceItems(items: List<RecentSearch>?) {
        binding.loadingImageView.animate()
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The drawable is stopped even if the view is already gone.
                        mAnimatedVectorDrawable.stop()
                        if (_binding != null) {
                            binding.loadingImageView.visibility = View.GONE
                            if (items.isNullOrEmpty()) {
                                binding.emptyStateView.alpha = 0f
                                // The view starts one own height lower and slides up, so a height
                                // of 200 px starts it 200 px down. If it was never measured, the
                                // height is 0 and it only fades in.
                                binding.emptyStateView.translationY = binding.emptyStateView.measuredHeight.toFloat()
                                binding.emptyStateView.visibility = View.VISIBLE
                                binding.emptyStateView.animate()
                                        .alpha(1f)
                                        .translationY(0f)
                            } else {
                                mAdapter.setItems(items)
                                // This runs the RecyclerView's layout animation on the next layout
                                // pass.
                                binding.recyclerView.scheduleLayoutAnimation()
                            }
                        }
                    }
                })
    }
}
