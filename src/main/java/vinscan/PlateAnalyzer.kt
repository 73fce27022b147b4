/*
 * Runs each camera frame through an ML Kit text recognizer and turns matching lines into plate
 * strings. analyze works out a horizontal band of the upright frame, keeps only lines whose box
 * lies wholly inside it, matches each line against plateRegex and joins the regex's groups into
 * the plate. New plates go into the results list, at most three and without duplicates, and are
 * posted to observers. The frame is closed once recognition completes, whether it succeeded or
 * failed.
 */
package vinscan

import android.content.Context
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.regex.Pattern

/**
 * Reads plate numbers with on-device text recognition. A text line inside the overlay window that
 * matches the country's pattern is added, without its spaces and prefix, to results (three at
 * most). The recognizer closes with the lifecycle.
 */
class PlateAnalyzer(
    context: Context,
    lifecycle: Lifecycle,
    private val plateRegex: Pattern,
    private val results: MutableLiveData<MutableList<String>>,
    private val overlayPadding: MutableLiveData<Pair<Int, Int>>
) : ImageAnalysis.Analyzer {
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    init {
        // Closes the recognizer on ON_DESTROY, so analysis must stop before the lifecycle ends.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) recognizer.close()
        })
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        // A frame without an image is closed at once, so the camera can deliver the next one.
        val image = imageProxy.image ?: return imageProxy.close()
        // The window read is shown once frames arrive, when the overlay's surface exists.
        if (overlayPadding.value == null) overlayPadding.postValue(Pair(VERTICAL_PADDING, HORIZONTAL_PADDING))
        val rotation = imageProxy.imageInfo.rotationDegrees
        // The height is taken in upright orientation: a 1280x720 buffer at 90 degrees gives 1280.
        val height = if (rotation % 180 == 0) imageProxy.height else imageProxy.width
        // The vertical padding is a percentage split equally above and below. For a height of
        // 1280, top is 1280*74/2/100 = 473 in integer arithmetic, so the band runs from 473 to
        // 807.
        val top = height * VERTICAL_PADDING / 2 / 100
        recognizer.process(InputImage.fromMediaImage(image, rotation))
            .addOnSuccessListener { text ->
                for (line in text.textBlocks.flatMap { it.lines }) {
                    val box = line.boundingBox ?: continue
                    // A line that reaches into either margin is skipped.
                    if (box.top < top || box.bottom > height - top) continue
                    plateOf(line.text)?.let(::addResult)
                }
            }
            .addOnCompleteListener { imageProxy.close() }
    }

    private fun plateOf(text: String): String? {
        // The text is uppercased and trimmed first, and matches() needs the whole line to fit the
        // pattern.
        val matcher = plateRegex.matcher(text.uppercase().trim())
        if (!matcher.matches()) return null
        // Only groups that took part in the match are kept, so optional groups that did not match
        // drop out. Groups "AA", "1234" and "BB" give "AA1234BB".
        return (1..matcher.groupCount()).mapNotNull { matcher.group(it) }.joinToString("")
    }

    private fun addResult(plate: String) {
        // The current list object itself is extended and posted again.
        val list = results.value ?: mutableListOf()
        if (list.size < MAX_RESULTS && plate !in list) {
            list.add(plate)
            // postValue is used because the recognizer's listener may run off the main thread.
            // Several posts made before delivery reach observers as the latest value only.
            results.postValue(list)
        }
    }

    companion object {
        /**
         * Percent of the frame height, shared between top and bottom. The horizontal value is
         * posted for the overlay but plays no part in filtering lines.
         */
        private const val VERTICAL_PADDING = 74
        private const val HORIZONTAL_PADDING = 8
        private const val MAX_RESULTS = 3
    }
}
