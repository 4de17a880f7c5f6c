/*
 * Shows a back-camera preview with CameraX, feeds its frames to a QR code scanner and reports the
 * first result to a listener. onCreate starts fetching the camera provider. onViewCreated reads
 * the config, wires the buttons and checks the camera permission. Once permission is held,
 * startCamera builds the preview and analysis use cases and binds them when the provider future
 * completes. Scanner callbacks are posted to the main thread, where scanCompleted and resumed
 * allow a single success or failure report. The scanner is released on the analysis thread when
 * the view is destroyed, and that thread is shut down in onDestroy.
 */
package sysalio.techonly.sdk.barcodescan

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.barcode2.QrCodeScanner
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.logging.Logger
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.helpers.getClassTag
import sysalio.techonly.sdk.helpers.hasCameraPermission
import sysalio.techonly.sdk.helpers.requestCameraPermission
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.common.util.concurrent.ListenableFuture
import java.util.HashMap
import java.util.concurrent.Executors
import kotlin.reflect.KClass
import kotlinx.android.parcel.Parcelize

class BarCodeScanFragment : BaseMiniFragment<BarCodeScanViewModel, BarCodeScanFragment.BarCodeScanListener>() {

    companion object Factory {
        private val TAG = getClassTag(BarCodeScanFragment::class)

        private const val CONFIG_ARG = "arg:bar_code_scan_config"

        /**
         * Throws IllegalArgumentException when the bundle is null or lacks the config, so
         * arguments must come from newInstance.
         */
        fun configFrom(bundle: Bundle?): BarCodeConfig {
            return bundle?.getParcelable(CONFIG_ARG)
                ?: throw IllegalArgumentException("Mini Throw if null. ")
        }

        /**
         * Besides the parcelled config, stores showBackButton as a separate boolean argument under
         * its own key.
         */
        fun newInstance(config: BarCodeConfig): BarCodeScanFragment {
            return BarCodeScanFragment().apply {
                arguments = bundleOf(
                    CONFIG_ARG to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.showBackButton
                )
            }

        }
    }

    /**
     * Every callback defaults to a no-op, so implementers override only the events they handle;
     * each one receives the fragment that raised it.
     */
    abstract class BarCodeScanListener : Availability {
        open fun onCodeScanned(code: String, fragment: BarCodeScanFragment) {}
        open fun onPermissionDenied(fragment: BarCodeScanFragment) {}
        open fun onEnterManuallyClicked(fragment: BarCodeScanFragment) {}
        open fun onScanFailed(fragment: BarCodeScanFragment) {}
    }

    /**
     * Each view is looked up on first access and then kept for the life of this store; a new store
     * is built in every onViewCreated, so it never holds views from an earlier view hierarchy.
     */
    private class ViewStore(view: View) {
        val toolbar: MaterialToolbar by lazy { view.findViewById<MaterialToolbar>(R.id.fragment_scan_bar_code_toolbar) }
        val enterManuallyButton: MaterialButton by lazy { view.findViewById<MaterialButton>(R.id.fragment_bar_code_scan_enter_manually_button) }
        val previewView: PreviewView by lazy { view.findViewById<PreviewView>(R.id.fragment_scan_bar_code_camera_preview) }
        val flashLightButton: ImageButton by lazy { view.findViewById<ImageButton>(R.id.fragment_bar_code_scan_flash_light) }
    }

    @Parcelize
    data class BarCodeConfig(val showBackButton: Boolean = true) : Parcelable


    /**
     * Runs image analysis and the scanner release one task at a time, so the release queues behind
     * any frame still being analysed.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * A Handler built without a looper binds to the thread that constructs the fragment; the
     * scanner callbacks post through it to reach the UI thread.
     */
    private val mainHandler = Handler()
    private lateinit var barCodeConfig: BarCodeConfig
    private lateinit var viewStore: BarCodeScanFragment.ViewStore
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var imageAnalysis: ImageAnalysis? = null
    private var scanner: QrCodeScanner? = null
    private lateinit var currentCamera: Camera
    /**
     * Set to true by the first success or failure and never reset here, so one fragment instance
     * reports at most one scan result.
     */
    private var scanCompleted = false
    /**
     * Results that arrive while the fragment is paused are dropped rather than kept for later.
     */
    private var resumed = false
    private var viewCache: HashMap<Any, Any>? = null

    /**
     * Becomes true only after the provider listener in startCamera assigns currentCamera; the
     * torch methods check it because reading an unassigned lateinit would throw.
     */
    private val isCameraBound: Boolean
        get() {
            return this::currentCamera.isInitialized
        }


    override fun createListener(): BarCodeScanListener? {
        val fragmentClass = BarCodeScanFragment::class
        // The activity must be a MiniFragmentOwner whose provider is a NavigationListenerProvider;
        // a failed cast is rethrown as a RuntimeException that names the provider class.
        val provider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)!!.javaClass.canonicalName +
                    ") " + "returned by the MiniFragmentOwner needs to be a subclass of " +
                    NavigationListenerProvider::class.java.canonicalName + '.',
                e
            )
        }
        return provider.getNavigationListener(BarCodeScanListener::class, null)
    }

    override val viewModelClass: KClass<BarCodeScanViewModel>
        get() = BarCodeScanViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The future completes asynchronously, so starting it here gives the provider a head start
        // before startCamera adds its listener.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.app_mini_fragment_scan_bar_code, container, false)
    }

    override fun onPause() {
        super.onPause()
        Logger.tag(TAG).log("onPause")
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        Logger.tag(TAG).log("onResume")
        resumed = true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewStore = ViewStore(view)
        barCodeConfig = configFrom(arguments)
        // The back action's availability is decided by the listener's isAvailable result.
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) { listener?.isAvailable() }
        setupClickListeners()
        checkCameraPermission()
    }

    override fun clearState() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearState()
        // Each camera start builds a new scanner. Its detector is released on the analysis thread,
        // after any frame that is still being analysed.
        scanner?.let { executor.execute(it::release) }
        scanner = null
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    private fun setupClickListeners() {
        viewStore.enterManuallyButton.setOnClickListener { listener?.onEnterManuallyClicked(this@BarCodeScanFragment) }
        viewStore.flashLightButton.setOnClickListener { toggleTorch() }
    }

    private fun observeTorchState() {
        if (!isCameraBound) return

        // Observing with viewLifecycleOwner removes the observer with the view; the button's
        // selected state follows the real torch state, including changes not made through the
        // button.
        currentCamera.cameraInfo.torchState.observe(viewLifecycleOwner, Observer { state ->
            val isTorchOn = (state == TorchState.ON)
            viewStore.flashLightButton.isSelected = isTorchOn
        })
    }

    private fun createImageAnalysis() : ImageAnalysis {
        // Keeping only the latest frame drops frames that arrive while the single analysis thread
        // is busy, so analysis does not fall behind the preview.
        val imageAnalysis = ImageAnalysis.Builder().apply {
            setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        }.build()
        val context = requireContext()
        // Both callbacks run on the analysis thread and post to the main thread, where the guard
        // is checked; if a success and a failure are posted one after the other, only the first
        // reaches the listener.
        val scanner = QrCodeScanner(context,
            { barCode ->
                mainHandler.post { // Ensure callback is on the main thread
                    if (!scanCompleted && resumed) {
                        Logger.tag(TAG).log("scan complete with code :${barCode.value}")
                        scanCompleted = true
                        listener?.onCodeScanned(barCode.value, this@BarCodeScanFragment)
                    }
                }
            },
            {
                mainHandler.post { // Ensure callback is on the main thread
                    if (!scanCompleted && resumed) {
                        Logger.tag(TAG).log("scan complete with error")
                        scanCompleted = true
                        listener?.onScanFailed(this@BarCodeScanFragment)
                    }
                }
            })
        // Each call builds a new scanner and replaces the field, which onDestroyView uses to
        // release it.
        imageAnalysis.setAnalyzer(executor, scanner)
        this.scanner = scanner
        return imageAnalysis
    }

    private fun startCamera() {
        val preview = Preview.Builder().apply {
            setTargetAspectRatio(AspectRatio.RATIO_16_9)
            // The preview view's display is null until the view is attached, which is why every
            // call to startCamera is posted to previewView.
            setTargetRotation(viewStore.previewView.display.rotation)
        }.build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        this.imageAnalysis = createImageAnalysis()

        // The listener runs on the main executor after the provider is ready, so get() returns at
        // once; binding to viewLifecycleOwner unbinds both use cases when the view is destroyed.
        cameraProviderFuture.addListener(Runnable {
            val cameraProvider = cameraProviderFuture.get()
            val camera = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                preview, imageAnalysis
            )
            this.currentCamera = camera

            // The surface provider is set after binding because it needs the bound camera's
            // cameraInfo.
            preview.setSurfaceProvider(viewStore.previewView.createSurfaceProvider(currentCamera.cameraInfo))

            observeTorchState()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun toggleTorch() {
        if (!isCameraBound) return

        // A torch state that has no value yet counts as off, so the first tap turns the torch on.
        val isTorchOn = currentCamera.cameraInfo.torchState.value == TorchState.ON
        val cameraControl = currentCamera.cameraControl

        cameraControl.enableTorch(!isTorchOn)
    }

    private fun checkCameraPermission() {
        val context = requireContext()
        if (context.hasCameraPermission()) {
            // Posting waits until the preview view is attached, so its display is available for
            // the target rotation.
            viewStore.previewView.post { startCamera() }
        } else {
            // If permission is denied, the camera is never started and only the listener is told.
            requireActivity().requestCameraPermission { isGranted ->
                if (isGranted) {
                    viewStore.previewView.post { startCamera() }
                } else {
                    listener?.onPermissionDenied(this@BarCodeScanFragment)
                }
            }
        }
    }
}
