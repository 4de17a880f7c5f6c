/*
 * A sign-up activity that injects itself from the application's component and keeps a
 * SignUpViewModel holding the ScreenComponent and the current screen. It hands both to fragments
 * through newComponent and newFragmentComponent. Once login has been started, every loading
 * emission runs the permission check. If every permission is granted, it opens the class from
 * activityClassHolder and finishes. Otherwise it requests permissions, one at a time on API 30+
 * and as a batch below that, or first shows an explanatory dialog whose OK button starts the
 * request. A denial shows a toast and finishes, and each progress event restarts the activity.
 */
package com.garvevik.mtools.signup

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import sysalio.techonly.sdk.activityholder.MainActivityClassHolder
import sysalio.techonly.sdk.base.BaseActivity
import sysalio.techonly.sdk.datepicker.MiniInfoDialog
import sysalio.techonly.sdk.drawable2.ScreenComponent
import sysalio.techonly.sdk.helpers.ObjectIdentity
import sysalio.techonly.sdk.helpers.areAllPermissionsGranted
import sysalio.techonly.sdk.helpers.hasLocationAccess
import sysalio.techonly.sdk.helpers.requestPermissions
import sysalio.techonly.sdk.component.FragmentComponent
import sysalio.techonly.sdk.injection.MiniUserSdkActivityComponentProvider
import sysalio.techonly.sdk.minifragment.ChildScreenController
import sysalio.techonly.sdk.navigation.FragmentNavigator
import sysalio.techonly.sdk.navigation.NavigationListenerProvider
import javax.inject.Inject
import kotlin.reflect.KClass

class MiniUserSdkActivity : BaseActivity(), MiniInfoDialog.ListenerProvider {

    @Inject
    lateinit var activityClassHolder: MainActivityClassHolder

    /**
     * Built when the activity is constructed. setupTransitions casts it back to FragmentNavigator,
     * so this initializer must keep producing that type.
     */
    private val screenController: ChildScreenController =
            FragmentNavigator(this, supportFragmentManager, R.id.mmt_usersdk_fragment_container)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userSdkInjector: javax.inject.Provider<FragmentComponent>

    /**
     * Assigned in onCreate before super.onCreate. newComponent and newFragmentComponent read it,
     * so they must not run earlier.
     */
    private lateinit var viewModel: SignUpViewModel

    private fun setupTransitions() {
        (screenController as FragmentNavigator).setFragmentCustomAnimations(
                R.anim.push_left_in,
                R.anim.push_left_out,
                R.anim.push_right_in,
                R.anim.push_right_out
        )
    }

    /**
     * The positive button rebuilds the permission list and requests it. On API 30+ the trailing
     * lambda is never called, because requestPermissionsApi30 starts the next activity itself.
     */
    override fun createListener(requestingFragmentTag: String?): MiniInfoDialog.ButtonListener {
        return object : MiniInfoDialog.ButtonListener {

            override fun onPositiveClick(dialogFragment: MiniInfoDialog, requestingFragmentTag: String?) {
                val permissions = getRequiredPermissions()
                requestPermissionsForVersion(permissions) {
                    startNextActivity()
                }
            }
        }
    }

    /**
     * The component lives in the view model, so it survives configuration changes and every
     * fragment gets the same instance. A null selection fails loudly instead of returning an
     * unusable injector.
     */
    override fun newComponent(injectionTargetClass: KClass<*>): ScreenComponent {
        val component = viewModel.selection
        sysalio.techonly.sdk.mh.a.i(TAG).a("Injection: Activity # getMiniInjector: " + ObjectIdentity.describe(component))
        return component ?: throw IllegalStateException("Injector cannot be null")
    }

    override fun newFragmentComponent(requestingFragmentClass: KClass<out Fragment>, requestingFragmentTag: String?): NavigationListenerProvider {
        return viewModel.currentScreen
    }

    private fun isPermissionDenied(permission: String) = ContextCompat.checkSelfPermission(
            this,
            permission) == PackageManager.PERMISSION_DENIED

    private fun isPermissionGranted(permission: String) = ContextCompat.checkSelfPermission(
            this,
            permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Every single request uses the same request code, so its result returns through
     * onRequestPermissionsResult, which drives the next step.
     */
    private fun requestSinglePermission(permission: String) =
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(permission),
                    REQUEST_CODE_ACCESS_PERMISSIONS_FROM_SETTINGS)

    /**
     * The helper reports one boolean for the whole batch. Anything short of full success shows the
     * toast and finishes.
     */
    private fun requestPermissionsLegacy(permissions: List<String>, onPermissionsGranted: () -> Unit) =
            requestPermissions(permissions, this) { onGranted ->
                if (onGranted) {
                    onPermissionsGranted()
                } else {
                    showPermissionsDeniedAndFinish()
                }
            }

    /**
     * Relies on the order from getRequiredPermissions: storage, fine location, then background
     * location. Background location exists here because API 30 is above Q. Each call asks for at
     * most one permission, and onRequestPermissionsResult calls back in. For example, fine granted
     * but background denied requests background; after that is granted, the next pass asks for
     * storage if it is denied, then falls through to startNextActivity.
     */
    private fun requestPermissionsApi30(permissions: List<String>) {

        val storage = permissions[0]
        val fgLocation = permissions[1]
        val bgLocation = permissions[2]

        when {
            // 1. Request fg location permission if denied
            isPermissionDenied(fgLocation) -> requestSinglePermission(fgLocation)

            // 2. Fg location is granted, so ask for background location if it is denied
            isPermissionGranted(fgLocation) && isPermissionDenied(bgLocation) -> requestSinglePermission(bgLocation)

            // 3. Request storage permission if denied
            isPermissionDenied(storage) -> requestSinglePermission(storage)

            // 4. Nothing left to request
            else -> startNextActivity()
        }
    }

    private fun requestPermissionsForVersion(permissions: List<String>, onPermissionsGranted: () -> Unit) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestPermissionsApi30(permissions)
        } else {
            requestPermissionsLegacy(permissions, onPermissionsGranted)
        }
    }

    /**
     * The index order matters to requestPermissionsApi30: storage 0, fine location 1, background
     * 2, with background added only on Q and above.
     */
    private fun getRequiredPermissions(): List<String> {

        val requiredPermissions = mutableListOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requiredPermissions.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        return requiredPermissions
    }

    private fun showPermissionsDeniedAndFinish() {
        Toast.makeText(this, R.string.mmt_core_not_all_permissions_granted, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Reached on every loading emission, so it can run more than once. The first branch covers
     * users who already granted everything in an earlier session.
     */
    private fun checkAndRequestPermissions() {

        val requiredPermissions = getRequiredPermissions()

        when {
            // 1. Check if the app has the required permissions to start
            areAllPermissionsGranted(requiredPermissions, this) -> {
                startNextActivity()
            }

            // 2. Location access is available, so request the required permissions
            hasLocationAccess(this) -> {
                requestPermissionsForVersion(requiredPermissions) {
                    startNextActivity()
                }
            }

            // 3. Otherwise explain the location permission first
            else -> {
                showLocationPermissionDialog()
            }
        }
    }

    /**
     * This activity implements MiniInfoDialog.ListenerProvider. Its createListener supplies the
     * positive-button action that starts the permission request.
     */
    private fun showLocationPermissionDialog() {

        val locationPermMsg = MiniInfoDialog.Config(
                null,
                false,
                R.string.app_mini_location_permission_label_title,
                null,
                R.string.app_mini_location_permission_label_subtitle,
                null,
                R.string.mmt_core_generic_text_ok,
                null
        )

        MiniInfoDialog.show(locationPermMsg, this)
    }

    /**
     * Finishing removes this activity from the task, so back from the next screen does not return
     * here.
     */
    private fun startNextActivity() {
        val clazz = activityClassHolder.activityClass
        val intent = Intent(this, clazz)
        startActivity(intent)
        finish()
    }

    /**
     * The new instance starts with a null savedInstanceState and a fresh view model, so onCreate
     * builds a new component and calls login again.
     */
    private fun restartSelf() {
        val intent = Intent(this, MiniUserSdkActivity::class.java)
        finish()
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Fragment navigation gets the back event first; the activity only handles it when the
        // controller reports it was not consumed.
        if (!screenController.handleBackEvent()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sysalio.techonly.sdk.mh.a.i(TAG).a("onCreate " + ObjectIdentity.describe(this))

        // Injection and the view model are set up before super.onCreate, which restores fragments.
        // Those fragments may call newComponent or newFragmentComponent, both of which read
        // viewModel.
        val app = application
        if (app !is MiniUserSdkActivityComponentProvider) {
            throw IllegalArgumentException("Application must implement MiniUserSdkActivityComponentProvider")
        }
        sysalio.techonly.sdk.mh.a.i(TAG).a("onCreate " + ObjectIdentity.describe(this) + " app.mToolsUserSdkActivityComponent: " + (app as MiniUserSdkActivityComponentProvider).miniUserSdkActivityComponent)
        app.miniUserSdkActivityComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignUpViewModel::class.java)
        sysalio.techonly.sdk.mh.a.i(TAG).a("onCreate " + ObjectIdentity.describe(this) + " viewModel: " + ObjectIdentity.describe(viewModel))
        // A retained view model keeps its component across recreation, so a new one is fetched
        // only on first creation.
        if (viewModel.selection == null) {
            viewModel.selection = userSdkInjector.get()
        }
        // Note: user sdk component is prepared, but not yet injected

        sysalio.techonly.sdk.mh.a.i(TAG).a("onCreate " + ObjectIdentity.describe(this) + " viewModel.userSdkInjector : " + ObjectIdentity.describe(viewModel.selection))

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_sdk_activity)

        setupTransitions()

        viewModel.setScreenController(screenController)
        // The emitted value is ignored, so every emission reruns the whole permission check.
        viewModel.loadingLiveData.observe(
                this,
                Observer { loading -> checkAndRequestPermissions() })

        // Login starts only on a fresh launch, not after recreation from saved state.
        if (savedInstanceState == null) {
            viewModel.login()
        }

        supportFragmentManager.addOnBackStackChangedListener {
            sysalio.techonly.sdk.mh.a.i(TAG).a("backStackChangedListener triggered")
            viewModel.onScreenStart()
        }

        // getContentIfNotHandled makes each event one-shot, so a redelivered event after
        // recreation does not restart again.
        viewModel.progressLiveData.observe(this, Observer { content ->
            content.getContentIfNotHandled()?.let { restartSelf() }
        })

        viewModel.errorLiveData.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                sysalio.techonly.sdk.mh.a.a("Received error with value $it and it was ignored.")
            }
        })
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Each single request asks for exactly one permission, so only grantResults[0] is checked.
        // Empty results count as a denial and end the activity. After a grant, the step chain in
        // requestPermissionsForVersion runs again to pick the next missing permission.
        if (requestCode == REQUEST_CODE_ACCESS_PERMISSIONS_FROM_SETTINGS) {
            if (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showPermissionsDeniedAndFinish()
            } else {
                val requiredPermissions = getRequiredPermissions()
                requestPermissionsForVersion(requiredPermissions) {}
            }
        }
    }

    companion object {
        private val TAG = MiniUserSdkActivity::class.java.simpleName
        /**
         * Shared by all requests from requestSinglePermission and matched in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_ACCESS_PERMISSIONS_FROM_SETTINGS = 999
    }
}
