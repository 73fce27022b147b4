/*
 * Runs barcode scanning and text recognition on the same camera frame in parallel, and waits for
 * both before deciding. Barcode raw values are tried before text lines, and the first string that
 * contains a VIN-shaped run wins. A VIN is posted only while vin still has no value, so later
 * frames do not replace the first result. Each frame is closed only after both tasks finish.
 */
package app.vinscan

import android.content.Context
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Reads a VIN from a barcode or, failing that, from printed text, with on-device recognition.
 * The first 17-character VIN found is posted to vin. Both recognizers close with the
 * lifecycle.
 */
class VinAnalyzer(
    context: Context,
    lifecycle: Lifecycle,
    private val vin: MutableLiveData<String>
) : ImageAnalysis.Analyzer {
    private val scanner = BarcodeScanning.getClient()
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scanner.close()
                recognizer.close()
            }
        })
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        // A frame without an image is closed at once, so the analyzer does not hold it.
        val image = imageProxy.image ?: return imageProxy.close()
        val input = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
        val barcodes = scanner.process(input)
        val text = recognizer.process(input)
        Tasks.whenAllComplete(barcodes, text).addOnCompleteListener {
            // A failed task adds an empty list instead of throwing, so one recognizer failing
            // still lets the other's results count.
            val candidates = (if (barcodes.isSuccessful) barcodes.result.mapNotNull { it.rawValue } else emptyList()) +
                    (if (text.isSuccessful) text.result.textBlocks.flatMap { it.lines }.map { it.text } else emptyList())
            candidates.firstNotNullOfOrNull(::vinOf)?.let {
                if (vin.value == null) vin.postValue(it)
            }
            imageProxy.close()
        }
    }

    /**
     * Letters are upper-cased and spaces removed before matching, so "abc 123" is matched as
     * "ABC123" and a VIN split by spaces is still found.
     */
    private fun vinOf(text: String): String? = VIN.find(text.uppercase().replace(" ", ""))?.value

    companion object {
        /**
         * Seventeen digits or capital letters, excluding I, O and Q.
         */
        private val VIN = Regex("[A-HJ-NPR-Z0-9]{17}")
    }
}
