/*
 * Lets the user add, replace or remove a profile picture and sends the change through
 * ProfileImageViewModel. The starting URL comes in a ProfilePictureConfig stored in the arguments.
 * setupViews turns that URL into photoUri, and every later change goes through setPhotoUri, which
 * refreshes the image, the add/remove label and the confirm button. Picking a photo opens a
 * chooser that pairs a document picker with a camera capture; the camera's output path is kept in
 * currentPhotoPath and survives recreation through the saved state. onActivityResult turns the
 * picked or captured image into a file Uri, and confirm then either uploads that Uri or, when an
 * existing picture was removed, calls loadProfile.
 */
package sysalio.techonly.sdk.profileupload

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import sysalio.techonly.sdk.circle.CircleTransformation
import sysalio.techonly.sdk.core.MiniFragmentOwner
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.helpers.getFileFromUri
import sysalio.techonly.sdk.helpers.hasCameraPermission
import sysalio.techonly.sdk.helpers.hasWriteStoragePermission
import sysalio.techonly.sdk.helpers.hideKeyboard
import sysalio.techonly.sdk.helpers.openAppSettings
import sysalio.techonly.sdk.helpers.requestPermissions
import sysalio.techonly.sdk.minifragment.BaseMiniFragment
import sysalio.techonly.sdk.navigation.Availability
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import sysalio.techonly.sdk.profileupload.ProfileImageViewModel.UploadState
import sysalio.techonly.sdk.profileupload.ProfileImageViewModel.UploadState.RemoveFailure
import sysalio.techonly.sdk.profileupload.ProfileImageViewModel.UploadState.UploadFailure
import sysalio.techonly.sdk.vehicleui.ImageLoader
import com.sysalio.minisharing.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.garvevik.mtools.core.ui.views.MiniCircularLoadingIndicator
import com.squareup.picasso.Picasso
import kotlinx.android.parcel.Parcelize
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.reflect.KClass

/**
 * This fragment handles all the logic for the profile picture
 * Passing a `null` URL as the initial parameter is acceptable and is the equivalent of not having a profile picture yet.
 */
class ManageProfilePictureFragment: BaseMiniFragment<ProfileImageViewModel, ManageProfilePictureFragment.NavListener>(), MiniInfoDialog.ListenerProvider {

    companion object Factory {
        /**
         * Stores the config in the arguments so onCreate can read it back with fromBundle.
         * hasBackButton is also copied under a separate back-navigation key.
         */
        fun newInstance(config: ProfilePictureConfig): ManageProfilePictureFragment {
            return ManageProfilePictureFragment().apply {
                arguments = bundleOf(
                    CONFIG_BUNDLE_KEY to config,
                    "arg::MiniFragmentSupportsBackNavigation" to config.hasBackButton
                )
            }
        }

        /**
         * Returns the config stored by newInstance. A null bundle or a missing entry throws
         * IllegalArgumentException, so the fragment has to be created through newInstance.
         */
        fun fromBundle(bundle: Bundle?): ProfilePictureConfig {
            return bundle?.getParcelable(CONFIG_BUNDLE_KEY) ?: throw IllegalArgumentException("Mini Throw if null. ${""}")
        }

        private const val CONFIG_BUNDLE_KEY = "manage_profile_picture_fragment_config"
        /**
         * Request codes for coming back from app settings and from the image chooser;
         * onActivityResult tells the two results apart by these values.
         */
        private const val REQUEST_CODE_PERMISSIONS = 22
        private const val REQUEST_IMAGE_CHOOSER = 2
        private const val STATE_PHOTO_PATH = "manage_profile_picture_fragment_photo_path"
    }

    /**
     * Must be assigned before onViewCreated, because setupViews loads the first image with it
     * straight away.
     */
    lateinit var picasso: Picasso
    override val viewModelClass: KClass<ProfileImageViewModel>
        get() = ProfileImageViewModel::class

    private lateinit var viewStore: ViewStore
    private lateinit var config: ProfilePictureConfig
    /**
     * Absolute path of the temp file the camera should write to. It is empty after
     * startPhotoChooser when no file was made, and uninitialized until the chooser first opens or
     * the state is restored.
     */
    private lateinit var currentPhotoPath: String

    /**
     * The picture currently shown, where null means no picture; comparing it with config.imageUrl
     * decides whether confirm is enabled.
     */
    private var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that config and any restored camera path are set before
        // the base class setup runs.
        config = Factory.fromBundle(arguments)
        savedInstanceState?.getString(STATE_PHOTO_PATH)?.let { currentPhotoPath = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Checked because the lateinit path is only set once the chooser has opened. Saving it
        // lets a camera result delivered after the fragment is recreated still find its file.
        if (::currentPhotoPath.isInitialized) {
            outState.putString(STATE_PHOTO_PATH, currentPhotoPath)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.app_mini_manage_profile_picture_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built first because every later step reads views from it.
        viewStore = ViewStore(view)
        setupBackNavigation(viewStore.toolbar, R.drawable.ic_arrow_back_black) { listener?.isAvailable() }
        observeViewModel()
        setupViews()
        // Runs on each view creation; if the user refuses, the app settings screen opens.
        requestCameraPermission()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is the return from app settings opened by requestCameraPermission. If either
        // permission is still missing, a toast is shown and the listener's availability is
        // queried; no image handling follows in this branch.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (!requireContext().hasWriteStoragePermission() || !requireContext().hasCameraPermission()) {
                view?.hideKeyboard()
                Toast.makeText(
                    requireContext(),
                    R.string.app_mini_couple_scan_error_camera_permission_rejected,
                    Toast.LENGTH_SHORT
                ).show()
                listener?.isAvailable()
            }
            return
        }

        if (requestCode == REQUEST_IMAGE_CHOOSER && resultCode == Activity.RESULT_OK) {
            // A content Uri comes from the document picker, otherwise the photo was written to currentPhotoPath
            val isContent = data?.data?.scheme.equals(ContentResolver.SCHEME_CONTENT)
            // A picked content Uri is copied to a file by getFileFromUri and passed on as a file
            // Uri. A camera result has no content scheme, because equals on a null scheme gives
            // false, so the file at currentPhotoPath is used instead; an empty path yields no Uri
            // and leaves the picture unchanged.
            val uri = if (isContent) data?.data?.let { contentUri ->
                Uri.fromFile(getFileFromUri(requireContext(), contentUri))
            } else if (::currentPhotoPath.isInitialized && currentPhotoPath.isNotEmpty()) {
                Uri.fromFile(File(currentPhotoPath))
            } else null
            if (uri != null) setPhotoUri(uri)
        }
    }

    /**
     * Active only while the navigation listener reports availability; with no listener the
     * fragment counts as inactive.
     */
    override fun isActive(): Boolean = listener?.isAvailable() ?: false

    override fun createListener(): NavListener {
        // The hosting activity supplies the provider of the navigation listeners
        val fragmentClass = this::class
        // If the provider is not a NavigationListenerProvider, the ClassCastException is rethrown
        // as a RuntimeException naming the provider's actual class.
        val navListenerProvider = try {
            (activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null) as NavigationListenerProvider
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "The MiniNavListenerProvider (i.e. " +
                    "${(activity as MiniFragmentOwner).getNavListenerProvider(fragmentClass, null)::class.java.canonicalName}) " +
                    "returned by the MiniFragmentOwner needs to be a subclass of " +
                    "${NavigationListenerProvider::class.java.canonicalName}.",
                e
            )
        }
        return navListenerProvider.getNavigationListener(NavListener::class, null)
    }

    /**
     * Supplies no button listener for any tag, so the dialogs shown by showError get none.
     */
    override fun createListener(tag: String?): MiniInfoDialog.ButtonListener? = null

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = requireContext().cacheDir
        // createTempFile adds random digits after the prefix, giving a name of the form
        // JPEG_yyyyMMdd_HHmmss_ then digits then .jpg. Two photos taken in the same second
        // therefore still get distinct files in the cache directory.
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            // Remembered so the camera result can be read back in onActivityResult
            currentPhotoPath = absolutePath
        }
    }

    private fun requestCameraPermission() {
        val permissions = listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // On refusal the settings screen opens with REQUEST_CODE_PERMISSIONS, so the return from
        // it is handled in onActivityResult.
        requestPermissions(permissions, requireActivity()) { success ->
            if (!success) {
                openAppSettings(this, REQUEST_CODE_PERMISSIONS)
            }
        }
    }

    private fun setupViews() {
        // One text toggles both ways: with no photo it opens the chooser, and with a photo it only
        // clears photoUri locally. Nothing is sent until confirm is pressed.
        viewStore.addRemovePhotoText.setOnClickListener {
            if (photoUri == null) {
                startPhotoChooser()
            } else {
                setPhotoUri(null)
            }
        }

        viewStore.confirmButton.setOnClickListener {
            // Removal is checked first; when neither case applies, the click does nothing.
            when {
                hasNoPhoto() -> {
                    viewModel.loadProfile()
                }

                hasPhotoChanged() -> {
                    photoUri?.let {
                        // Since the confirm button was clicked, this means that a profile picture has been added or replaced
                        viewModel.uploadPhoto(it)
                    }
                }
            }
        }

        // A null or blank URL starts with no picture, so "  " gives setPhotoUri(null) and the add
        // label. A non-blank URL is parsed, so photoUri.toString() equals it and hasPhotoChanged
        // starts out false.
        config.imageUrl
            ?.takeUnless { it.isBlank() }
            ?.let { setPhotoUri(Uri.parse(it)) } ?: setPhotoUri(null)
    }

    private fun observeViewModel() {
        // Only a true value from getContentIfNotHandled shows loading; null or false hides it.
        viewModel.progressState.observe(viewLifecycleOwner, Observer { event ->
            setLoading(event.getContentIfNotHandled() == true)
        })
        viewModel.profileState.observe(viewLifecycleOwner, Observer {
            listener?.isAvailable()
        })
        // Every upload state that is emitted is shown in a dialog.
        viewModel.uploadState.observe(viewLifecycleOwner, Observer { showError(it) })
    }

    private fun setPhotoUri(uri: Uri?) {
        photoUri = uri
        updatePhotoView()
    }

    private fun setLoading(loading: Boolean) {
        // Confirm is disabled while loading, so a second request can't be started from it.
        viewStore.confirmButton.isEnabled = !loading
        if (loading) {
            viewStore.loadingIndicator.show()
        } else {
            viewStore.loadingIndicator.hide()
        }
    }

    /**
     * True only when an existing picture was removed. With imageUrl "a.jpg" and photoUri null this
     * gives true; with no imageUrl and no photo it gives false.
     */
    private fun hasNoPhoto() = photoUri == null && config.imageUrl.isNullOrBlank().not()

    private fun hasPhotoChanged() = photoUri != null && config.imageUrl != photoUri?.toString()

    private fun showError(state: UploadState) {
        // Only the two failure types carry a message. Any other state, or a null message, falls
        // back to the generic error string.
        val error = when (state) {
            is UploadFailure -> state.message
            is RemoveFailure -> state.message
            else -> null
        }
        val message = error ?: getString(R.string.generic_label_error_default)
        val config = MiniInfoDialog.Config(
            null,
            true,
            null,
            null,
            null,
            message,
            R.string.mmt_usermodule_confirmation_ok,
            null
        )
        MiniInfoDialog.show(config, this)
    }

    /**
     * The chooser's main entry is the document picker, limited to image types; the camera capture
     * is added as an extra starting option.
     */
    private fun startPhotoChooser() {
        val documentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }

        // Camera intent, the photo file is only attached when a camera app can handle it
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Cleared on each launch so that a stale path from an earlier capture is not mistaken for
        // this result.
        currentPhotoPath = ""
        if (cameraIntent.resolveActivity(requireContext().packageManager) != null) {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The camera app gets a content Uri for the cache file through the FileProvider
                // authority, which is packageName plus ".provider".
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.provider",
                    it
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
        }

        // Create chooser and present to user
        val title = ""
        val chooser = Intent.createChooser(documentIntent, title)
        // When no camera app resolves, the camera intent is still offered, but without
        // EXTRA_OUTPUT, and currentPhotoPath stays empty.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        startActivityForResult(chooser, REQUEST_IMAGE_CHOOSER)
    }

    private fun updateConfirmButton() {
        // Enabled for a new photo or a removed existing one. An unchanged first picture, or no
        // picture at all, leaves it disabled.
        viewStore.confirmButton.isEnabled = hasPhotoChanged() || hasNoPhoto()
    }

    private fun updatePhotoView() {
        // Passes the current Uri string, which is null when there is no picture, along with the
        // placeholder resource and the circle transformation.
        with(ImageLoader) {
            load(
                viewStore.profileImage,
                picasso,
                photoUri?.toString(),
                placeholderRes = R.drawable.app_mini_profile_image_placeholder,
                CircleTransformation()
            )
        }
        // The label follows photoUri, so the text matches what a click on it will do in
        // setupViews.
        val textRes = if (photoUri == null) R.string.app_mini_add_photo_button_add else R.string.app_mini_add_photo_button_remove
        viewStore.addRemovePhotoText.setText(textRes)
        updateConfirmButton()
    }

    @Parcelize
    data class ProfilePictureConfig(val imageUrl: String? = null, val hasBackButton: Boolean = true) : Parcelable

    /**
     * Each view is looked up on first access and then reused; a new ViewStore is built every time
     * onViewCreated runs.
     */
    private class ViewStore(view: View) {
        val toolbar: MaterialToolbar by lazy { view.findViewById<MaterialToolbar>(R.id.app_mini_manage_profile_picture_fragment_toolbar) }
        val profileImage: ImageView by lazy { view.findViewById<ImageView>(R.id.app_mini_manage_profile_picture_fragment_profile_image) }
        val addRemovePhotoText: TextView by lazy { view.findViewById<TextView>(R.id.app_mini_manage_profile_picture_fragment_add_remove_photo) }
        val confirmButton: MaterialButton by lazy { view.findViewById<MaterialButton>(R.id.app_mini_manage_profile_picture_fragment_confirm_button) }
        val loadingIndicator: MiniCircularLoadingIndicator by lazy { view.findViewById<MiniCircularLoadingIndicator>(R.id.app_mini_manage_profile_picture_fragment_loading_indicator) }
    }

    /**
     * Obtained through createListener; isAvailable is the only member this fragment calls on it.
     */
    abstract class NavListener : Availability
}
