/*
 * Runs a CameraX scanning screen that reads either number plates or VINs, chosen by the section
 * nav argument. onViewCreated makes a single-thread executor and defers provider setup until the
 * preview view is attached. Once the provider arrives, bindCamera binds a preview and a
 * keep-latest ImageAnalysis to the view lifecycle, and bindAnalyzer attaches a PlateAnalyzer or a
 * VinAnalyzer. The analyzers report through LiveData on ScanViewModel. A VIN triggers a vibration,
 * an analytics event and navigation, three or more plate results stop analysis, and overlay
 * padding redraws the dimmed mask on a transparent SurfaceView stacked above the preview. The
 * layout calls back into onPlateRecognized and onTextCopied.
 */
package com.obdadex.carplates.ui.camera

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import api.CountryPreference
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.obdadex.carplates.R
import com.obdadex.carplates.data.models.Section
import app.databinding.CameraFragmentBinding
import app.camera.CameraViewModel
import app.ui.ViewUtils
import vinscan.CameraFragmentArgs
import vinscan.PlateAnalyzer
import app.vinscan.ScanViewModel
import app.vinscan.VinAnalyzer
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.ln

class CameraFragment : Fragment(), CameraViewModel {

    /**
     * Assigned in onCreateView. Reading binding before that fails on the !! in the getter below.
     */
    private var _binding: CameraFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the results, vin and overlayPadding LiveData that are handed to the analyzers and
     * observed in bindCamera, so both sides share the same instances.
     */
    private val viewModel by viewModels<ScanViewModel>()

    /**
     * Each of these is set at a different stage: the executor in onViewCreated, the provider in
     * the future's listener, and the camera in bindCamera.
     */
    private lateinit var mCameraExecutor: ExecutorService
    private lateinit var mCameraProvider: ProcessCameraProvider
    private lateinit var mCamera: Camera

    /**
     * The section argument decides plate or VIN mode in every method below: the hint, the overlay
     * opacity and stroke, and which analyzer runs.
     */
    private val navArgs by navArgs<CameraFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout gets the section, a hint and, in plate mode only, an input text. It also gets
        // the ScanViewModel as its callback and this fragment as its viewModel, so layout events
        // reach onPlateRecognized and onTextCopied.
        _binding = CameraFragmentBinding.inflate(inflater, container, false).apply {
            setSection(this@CameraFragment.navArgs.section)
            setHint(if (this@CameraFragment.navArgs.section == Section.PLATE)
                getString(R.string.search_by_number) else getString(R.string.search_by_vin))
            if (this@CameraFragment.navArgs.section == Section.PLATE)
                setInputText(getString(R.string.recognize_plate_message))
            setCallback(this@CameraFragment.viewModel)
            setViewModel(this@CameraFragment)
            // Using the view's lifecycle owner lets LiveData-bound layout expressions update while
            // the view exists and stop when it is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The executor is created in onViewCreated, so it is shut down together with the view. A
        // screen closed for want of a plate pattern never made one.
        if (::mCameraExecutor.isInitialized) mCameraExecutor.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Plate mode needs a pattern for the current country, and bindAnalyzer relies on that with
        // !!. Without one the screen closes and binds no camera.
        if (navArgs.section == Section.PLATE && PLATE_PATTERNS[CountryPreference.country] == null) {
            findNavController().popBackStack()
            return
        }

        binding.toolbar.setNavigationOnClickListener {
            ViewUtils.navigateUp(it)
        }

        // One thread runs all analysis, so frames from either analyzer are handled one at a time
        // and never concurrently.
        mCameraExecutor = Executors.newSingleThreadExecutor()

        // Places the overlay surface above the preview. Together with the transparent format set
        // below, the pixels cleared by drawOverlay let the camera image show through.
        binding.cameraSurface.setZOrderOnTop(true)

        // Posting waits until previewView is attached, because bindCamera reads
        // previewView.display for the target rotation.
        binding.previewView.post { initCameraProvider() }

        binding.cameraSurface.holder.setFormat(PixelFormat.TRANSPARENT)
        // The first mask is drawn only once the surface exists, since lockCanvas needs a created
        // surface. It uses 74% vertical and 8% horizontal padding until the analyzer publishes
        // other values.
        binding.cameraSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                drawOverlay(holder, 74, 8)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}

        })
    }

    /**
     * The provider future completes asynchronously. Its listener runs on the main executor, so
     * bindCamera and the LiveData observers it registers run on the main thread.
     */
    private fun initCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            try {
                mCameraProvider = cameraProviderFuture.get()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            bindCamera()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Paints a rounded dim layer over the whole surface, then erases a rounded window inside it
     * and outlines that window. The padding arguments are the percentages of height and width left
     * outside the window, split evenly between the two sides.
     */
    private fun drawOverlay(canvasHolder: SurfaceHolder, verticalPadding: Int, horizontalPadding: Int) {
        val canvas: Canvas = canvasHolder.lockCanvas()
        val cameraWidth = canvasHolder.surfaceFrame.width()
        val cameraHeight = canvasHolder.surfaceFrame.height()

        // A fresh Paint is black, so only the alpha changes here. 140 gives a darker dim for
        // plates and 70 a lighter one for VINs.
        val backgroundPaint = Paint().apply {
            alpha = if (navArgs.section == Section.PLATE)
                140
            else
                70
        }

        canvas.drawRoundRect(
            RectF(0f, 0f, cameraWidth.toFloat(), cameraHeight.toFloat()),
            ViewUtils.dpToPx(16).toFloat(),
            ViewUtils.dpToPx(16).toFloat(),
            backgroundPaint
        )

        val cutoutPaint = Paint().apply {
            // CLEAR mode does not paint white. It sets the covered pixels to fully transparent,
            // which cuts the hole through the dim layer.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        val borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = if (navArgs.section == Section.PLATE) 4f else 2f
        }

        // Worked example for a 1000x500 surface with padding 74 and 8. top = 500*74/2/100 = 185,
        // bottom = 500*(1-0.37) = 315, left = 1000*8/2/100 = 40, right = 1000*(1-0.04) = 960. In
        // right and bottom, padding/2 is integer division before the float divide.
        val top = cameraHeight * verticalPadding / 2 / 100f
        val left = cameraWidth * horizontalPadding / 2 / 100f
        val right = cameraWidth * (1 - horizontalPadding / 2 / 100f)
        val bottom = cameraHeight * (1 - verticalPadding / 2 / 100f)

        val maskRect = RectF(left, top, right, bottom)
        canvas.drawRoundRect(maskRect, 28f, 28f, cutoutPaint)
        canvas.drawRoundRect(maskRect, 28f, 28f, borderPaint)

        canvasHolder.unlockCanvasAndPost(canvas)
    }

    /**
     * Builds both use cases with the same aspect ratio and rotation, so the analyzed frames match
     * what the preview shows. It also registers the observers and gesture handlers that react to
     * analysis results.
     */
    private fun bindCamera() {
        val screenAspectRatio = Resources.getSystem().displayMetrics.run {
            computeAspectRatioIndex(widthPixels, heightPixels)
        }

        val rotation = binding.previewView.display.rotation

        val preview = Preview.Builder().setTargetAspectRatio(screenAspectRatio).setTargetRotation(rotation).build()

        // Only the latest frame is kept. Frames that arrive while the analyzer is busy are
        // dropped.
        val imageAnalysis = ImageAnalysis.Builder().setTargetAspectRatio(screenAspectRatio).setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).setTargetRotation(rotation).build()

        bindAnalyzer(imageAnalysis)

        // Empties the current results list in place and reassigns it, so observers are notified. A
        // fresh analyzer then replaces the one that may have been cleared after three results.
        binding.flashButton.setOnClickListener {
            val results = viewModel.results.value
            results?.clear()
            viewModel.results.value = results

            bindAnalyzer(imageAnalysis)
        }

        // A non-null VIN ends the scan: the device buzzes, the value is logged, and analysis stops
        // so no further VINs are posted.
        viewModel.vin.observe(viewLifecycleOwner) {
            if (it != null) {
                vibrateDevice()

                Firebase.analytics.logEvent("vin_scan_result", bundleOf("title" to it))

                imageAnalysis.clearAnalyzer()

                // Navigating only while this fragment is the current destination keeps a repeated
                // emission from calling navigate a second time from the result screen.
                findNavController().apply {
                    if (currentDestination?.id == R.id.cameraFragment) {
                        navigate(
                            CameraFragmentVinDirections.Companion.actionToVinResult(it)
                        )
                    }
                }
            }
        }

        // Analysis stops once three or more plate readings have collected. Pressing flashButton
        // empties the list and restarts it.
        viewModel.results.observe(viewLifecycleOwner) { list ->
            if (list.size >= 3) {
                imageAnalysis.clearAnalyzer()
            }
        }

        // The analyzer can publish new padding as a pair. Each update redraws the whole mask,
        // including the dim layer, on the same surface.
        viewModel.overlayPadding.observe(viewLifecycleOwner) { (verticalPadding, horizontalPadding) ->
            drawOverlay(binding.cameraSurface.holder, verticalPadding, horizontalPadding)
        }

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Unbinding first means only this preview and this analysis are bound to the provider,
        // even if use cases from an earlier binding remain.
        mCameraProvider.unbindAll()

        // Binding to the view lifecycle, not the fragment lifecycle, makes the camera stop when
        // the view is destroyed, in step with the executor shutdown in onDestroyView.
        mCamera = mCameraProvider.bindToLifecycle(
            viewLifecycleOwner,
            cameraSelector,
            preview,
            imageAnalysis
        )

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // The torch control is shown only on cameras that report a flash unit. Otherwise it keeps
        // its layout visibility.
        if (mCamera.cameraInfo.hasFlashUnit()) {
            binding.captureButton.visibility = View.VISIBLE

            binding.captureButton.setOnClickListener {
                val cameraControl = mCamera.cameraControl
                val torchState = mCamera.cameraInfo.torchState.value

                // Turns the torch on when its state is unknown or OFF, and off in any other state.
                cameraControl.enableTorch(
                    torchState == null || torchState == TorchState.OFF
                )
            }
        }

        val scaleGestureDetector = ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Zoom is multiplicative. A current ratio of 2.0 and a pinch scale factor of
                    // 1.1 request 2.2.
                    val currentZoomRatio = mCamera.cameraInfo.zoomState.value?.zoomRatio ?: 0f
                    val delta = detector.scaleFactor
                    mCamera.cameraControl.setZoomRatio(currentZoomRatio * delta)
                    return true
                }
            }
        )

        // Returning true consumes every touch on the preview, so pinch handling is the only touch
        // behaviour of previewView.
        binding.previewView.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * setAnalyzer replaces whatever analyzer was set before, and each call builds a new analyzer
     * instance. In plate mode the pattern for the current country is compiled anew. onViewCreated
     * has already returned early when no pattern exists for that country.
     */
    private fun bindAnalyzer(imageAnalysis: ImageAnalysis) {
        if (navArgs.section == Section.PLATE) {
            imageAnalysis.setAnalyzer(
                mCameraExecutor,
                PlateAnalyzer(
                    context = requireContext(),
                    lifecycle = viewLifecycleOwner.lifecycle,
                    plateRegex = Pattern.compile(PLATE_PATTERNS[CountryPreference.country]!!),
                    results = viewModel.results,
                    overlayPadding = viewModel.overlayPadding
                )
            )
        } else {
            imageAnalysis.setAnalyzer(
                mCameraExecutor,
                VinAnalyzer(
                    context = requireContext(),
                    lifecycle = viewLifecycleOwner.lifecycle,
                    vin = viewModel.vin
                )
            )
        }
    }

    /**
     * Guarded by the current destination, like the VIN navigation, so repeated calls do not
     * navigate twice.
     */
    override fun onPlateRecognized(input: String) {
        findNavController().apply {
            if (currentDestination?.id == R.id.cameraFragment) {
                navigate(
                    CameraFragmentVinDirections.Companion.actionToPlateResult(input)
                )
            }
        }
    }

    /**
     * Logs the plate, puts it on the clipboard as plain text and shows a toast. It returns true in
     * every case.
     */
    override fun onTextCopied(input: String): Boolean {
        Firebase.analytics.logEvent("plate_scan_result", bundleOf(
            "title" to input
        ))

        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Input", input)

        clipboardManager.setPrimaryClip(clipData)

        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()

        return true
    }

    /**
     * vibrate(1) asks for a one-millisecond pulse, and only on devices that report a vibrator.
     */
    private fun vibrateDevice() {
        (requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).apply {
            if (hasVibrator()) {
                vibrate(1)
            }
        }
    }

    // Picks the camera aspect ratio (4:3 or 16:9) closest to the screen's.
    private fun computeAspectRatioIndex(width: Int, height: Int): Int {
        // Dividing the longer side by the shorter makes the result the same in portrait and
        // landscape. Taking the log makes 4:3 and 16:9 distances compare as ratios rather than
        // differences.
        val screenRatio = ln(width.coerceAtLeast(height).toDouble() / width.coerceAtMost(height))

        // Example: a 1080x2340 screen gives ln(2.167) ≈ 0.773. Its distance is 0.485 from ln(4/3)
        // ≈ 0.288 and 0.198 from ln(16/9) ≈ 0.575, so 16:9 is chosen. An exact tie goes to 4:3.
        return if (abs(screenRatio - ln(4.0 / 3.0)) <= abs(screenRatio - ln(16.0 / 9.0))) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * Every pattern is anchored at both ends and lists uppercase letters only. For example, the UA
     * pattern matches "AA1234BC": the optional prefix letter A first takes the leading A, then
     * backtracks so that AA is read as the region, followed by 1234 and BC.
     */
    companion object {
        /**
         * Each pattern is keyed by the value of CountryPreference.country. The optional
         * leading letters and space allow the country prefix printed on the plate to be read along
         * with the number.
         */
        private val PLATE_PATTERNS = hashMapOf(
            "UA" to "^U?A? ?(II|IA|IB|IE|IH|AI|AA|AB|AE|AK|AM|AH|AO|" +
                    "AP|AC|AT|AX|BI|BA|BB|BE|BK|BM|BH|BO|BC|BT|BX|KI|KA|" +
                    "KB|KE|KK|KM|KH|KO|KP|KC|KT|KX|HI|HA|HB|HE|HK|HM|HH|" +
                    "HO|HC|HT|HX|CA|CB|CE|CH) ?([0-9]{4}) ?([ABCEHKMOPITXDFGJLNRSUVWYZ]{2})$",
            "RO" to "^R?O? ?(?:(?:(B) ?([0-9])?)|(AB|AG|AR|BC|BH|BN|BR|BT|BV|BZ|CJ|CL|CS|CT|CV|" +
                    "DB|DJ|GJ|GL|GR|HD|HR|IF|IL|IS|MH|MM|MS|NT|OT|PH|SB|SJ|SM|SV|TL|TM|TR|VL|VN|VS)) ?" +
                    "([0-9]{2}) ?([A-Z]{3})$",
            "PL" to
                "^P?L? ?(?:(?:(BI|BL|BS|CB|CG|CT|CW|DB|DJ|DL|DW|EL|EP|ES|FG|FZ|GA|GD|GS|KN|KR|KT|LB|" +
                    "LC|LU|LZ|NE|NO|OB|OK|OP|PK|PL|PN|PO|PP|PZ|RK|RP|RT|RZ|SB|SC|SD|SG|SH|SI|SJ|SK|SL|" +
                    "SM|SO|SR|ST|SW|SY|SZ|TK|WA|WB|WD|WE|WF|WG|WH|WI|WJ|WK|WL|WM|WN|WO|WP|WR|WS|WT|WU|WV|" +
                    "WW|WX|WY|WZ|ZK|ZS) ?(?:([0-9]{5})|([0-9]{4}[A-Z])|([0-9]{3}[A-Z]{2})|([0-9][A-Z][0-9]{3})|([0-9][A-Z]{2}[0-9]{2})))" +
                    "|(?:(BAU|BBI|BGR|BHA|BIA|BKL|BLM|BMN|BSE|BSI|BSK|BSU|BWM|BZA|CAL|CBR|CBY|CCH|CGD|" +
                    "CIN|CLI|CMG|CNA|CRA|CRY|CSW|CSE|CTR|CTU|CWA|CWL|CZN|DBA|DBL|DDZ|DGL|DGR|DJA|DJE|" +
                    "DKA|DKL|DLB|DLE|DLU|DLW|DMI|DOA|DOL|DPL|DSR|DST|DSW|DTR|DWL|DWR|DZA|DZG|DZL|EBE|" +
                    "EBR|EKU|ELA|ELC|ELE|ELW|EOP|EPA|EPD|EPI|EPJ|ERA|ERW|ESI|ESK|ETM|EWE|EWI|EZD|EZG|" +
                    "FGW|FKR|FMI|FNW|FSD|FSL|FSU|FSW|FWS|FZA|FZG|FZI|GBY|GCH|GCZ|GDA|GKA|GKS|GKW|GLE|" +
                    "GMB|GND|GPU|GSL|GSP|GST|GSZ|GTC|GWE|KBC|KBR|KCH|KDA|KGR|KLI|KMI|KMY|KNS|KNT|KOL|" +
                    "KOS|KPR|KRA|KSU|KTA|KTT|KWA|KWI|LBI|LBL|LCH|LHR|LJA|LKR|LKS|LLB|LLE|LLU|LOP|LPA|" +
                    "LPU|LRA|LRY|LSW|LTM|LUB|LWL|LZA|NBA|NBR|NDZ|NEB|NEL|NGI|NGO|NIL|NKE|NLI|NMR|NNI|" +
                    "NNM|NOE|NOG|NOL|NOS|NPI|NSZ|NWE|OGL|OKL|OKR|ONA|ONY|OOL|OPO|OPR|OST|PCH|PCT|PGN|PGO|" +
                    "PGS|PJA|PKA|PKE|PKL|PKN|PKO|PKR|PKS|PLE|PMI|PNT|POB|POS|POT|POZ|PPL|PRA|PSE|PSL|PSR|PSZ|" +
                    "PTU|PWA|PWL|PWR|PZL|RBI|RBR|RDE|RJA|RJS|RKL|RKR|RLA|RLE|RLS|RLU|RMI|RNI|RPR|RPZ|RRS|RSA|" +
                    "RSR|RST|RTA|RZE|SBE|SBI|SBL|SCI|SCZ|SGL|SJZ|SKL|SLU|SMI|SMY|SPI|SPS|SRB|SRC|SRS|STA|STY|" +
                    "SWD|SZA|SZO|SZY|TBU|TJE|TKA|TKI|TKN|TLW|TOP|TOS|TPI|TSA|TSK|TST|TSZ|WBR|WCI|WGM|WGR|WGS|" +
                    "WKZ|WLI|WLS|WMA|WML|WND|WOR|WOS|WOT|WPI|WPL|WPN|WPR|WPU|WPY|WPZ|WRA|WSC|WSE|WSK|WSI|WSZ|" +
                    "WWE|WWL|WWY|WZU|WZW|WZY|ZBI|ZCH|ZDR|ZGL|ZGR|ZGY|ZKA|ZKL|ZKO|ZLO|ZMY|ZPL|ZPY|ZSD|ZSL|ZST|ZSW|ZSZ|ZWA)" +
                    " ?(?:([A-Z][0-9]{3})|([0-9]{2}[A-Z]{2})|([1-9][A-Z][0-9]{2})|([0-9]{2}[A-Z][1-9])|([1-9][A-Z]{2}[1-9])|([A-Z]{2}[0-9]{2})" +
                    "|([0-9]{5})|([0-9]{4}[A-Z])|([0-9]{3}[A-Z]{2}))))$",
            "SI" to "^S?I? ?(CE|GO|KK|KP|KR|LJ|MB|MS|NM|PO|SG)" + // Slovenia
                    " ?(?:(?:([A-Z]{3})([0-9]{2}))|(?:([A-Z]{2})([0-9]{3}))|" +
                    "(?:([A-Z])([0-9]{3})([A-Z]))|(?:([0-9]{3})([A-Z]{2}))|(?:([0-9]{2})([A-Z]{3})))$",
            "HR" to "^H?R? ?(BJ|BM|CK|DA|DE|DJ|DU|GS|IM|KA|KC|KR|KT|KZ|MA|NA|NG|OG|OS|PU|PZ|RI|SB|SK|SL|ST|SI|VK|VT|VU|VZ|ZD|ZG|ZU)" + // Croatia
                    " ?([0-9]{3,4})[ -]?([ABCDEFGHIJKLMNOPRSTUVWXYZ]{1,2})$",
            "CZ" to "^C?Z? ?([0-9][ABCEHJKLMPSTUZ])(?:([0-9])|([A-Z])) ?([0-9]{4})$" // Czech Republic
        )
    }
}
