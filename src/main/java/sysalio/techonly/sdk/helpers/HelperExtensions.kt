package sysalio.techonly.sdk.helpers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.File
import kotlin.reflect.KClass

/*
 * The Kotlin forms (extension and plain) of the helpers whose code lives in this package's Java
 * file classes (FragmentExtensionsKt, ContextExtensionsKt, ValidationKt, PermissionsKt,
 * IntentUtilsKt, PhoneNumberKt). Each one calls the Java helper; a plain form
 * that would clash on the JVM with its extension form gets its own JvmName.
 */

// Tags

/**
 * The canonical class name, used as tag of fragments and log lines (the binary name for a class
 * that has no canonical name, e.g. an anonymous one).
 */
fun KClass<*>.getClassTag(): String = FragmentExtensionsKt.getClassTag(this) ?: java.name

@JvmName("classTagOf")
fun getClassTag(kClass: KClass<*>): String = kClass.getClassTag()

/** The tag under which a fragment of the class is added: its class tag. */
fun fragmentTag(kClass: KClass<*>): String = kClass.getClassTag()

/** The tag of this fragment: its class's canonical name, as fragmentTag gives for the class. */
val Fragment.fragmentTag: String?
    get() = FragmentExtensionsKt.getFragmentTag(this)

/** Short identity of an object for log lines: the identity hash code in hex. */
fun Any?.hash(): String = ObjectIdentity.identityOf(this)

// Views, fragments and context

/** The plain form of View.hideKeyboard: hides the soft keyboard shown for the view's window. */
fun hideKeyboard(view: View) = view.hideKeyboard()

@ColorInt
fun Fragment.getColor(id: Int): Int = FragmentExtensionsKt.getColor(this, id)

fun Fragment.getPixelSize(dimenRes: Int): Int = FragmentExtensionsKt.getPixelSize(this, dimenRes)

fun FragmentManager.isDialogVisible(dialogTag: String): Boolean =
    FragmentExtensionsKt.isDialogVisible(this, dialogTag)

fun Context.getThemeAttributeResId(themeAttr: Int): Int =
    ContextExtensionsKt.getThemeAttributeResId(this, themeAttr)

@JvmName("themeAttributeResIdOf")
fun getThemeAttributeResId(context: Context, themeAttr: Int): Int =
    ContextExtensionsKt.getThemeAttributeResId(context, themeAttr)

/** The colour a theme attribute (e.g. colorAccent) resolves to. */
@ColorInt
fun getThemeColor(context: Context, themeAttr: Int): Int =
    ContextExtensionsKt.getThemeAttributeData(context, themeAttr)

/**
 * Copies what a content Uri points at into a file in the cache directory and returns that file,
 * so it can be handed on as a file Uri.
 */
fun getFileFromUri(context: Context, uri: Uri): File {
    val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
    val input = context.contentResolver.openInputStream(uri)
        ?: throw IllegalArgumentException("Cannot read $uri")
    input.use { source -> file.outputStream().use { target -> source.copyTo(target) } }
    return file
}

// Validation

fun CharSequence?.isValidEmail(): Boolean = ValidationKt.isValidEmail(this?.toString())

@JvmName("isValidEmailText")
fun isValidEmail(text: CharSequence?): Boolean = ValidationKt.isValidEmail(text?.toString())

fun CharSequence?.isFilled(): Boolean = ValidationKt.isFilled(this?.toString())

fun CharSequence?.isNonEmptyText(): Boolean = ValidationKt.isNonEmptyText(this?.toString())

fun CharSequence?.isNotNullOrEmpty(): Boolean = ValidationKt.isNotNullOrEmpty(this?.toString())

val CharSequence?.hasContent: Boolean
    get() = ValidationKt.hasContent(this?.toString())

fun CharSequence?.hasMinLengthEight(): Boolean = ValidationKt.hasMinLengthEight(this?.toString())

/** A password is long enough with at least eight characters, the rule hasMinLengthEight applies. */
fun hasMinLength(text: CharSequence?): Boolean = ValidationKt.hasMinLengthEight(text?.toString())

/** The password rule of the sign-up: at least eight characters. */
fun CharSequence?.isValidPassword(): Boolean = ValidationKt.hasMinLengthEight(this?.toString())

/** The number in E.164 form (e.g. "+4915112345678"), or null when it cannot be parsed. */
fun String?.formatToE164(): String? = this?.let { PhoneNumberKt.formatToE164(it) }

fun String?.isMobileOrFixedLine(): Boolean = PhoneNumberKt.isMobileOrFixedLine(this)

// Permissions

fun areAllPermissionsGranted(permissions: List<String>, context: Context): Boolean =
    PermissionsKt.areAllPermissionsGranted(permissions, context)

fun hasLocationAccess(context: Context): Boolean = PermissionsKt.hasLocationPermissions(context)

fun Context.hasCameraPermission(): Boolean = PermissionsKt.isCameraPermissionGranted(this)

fun Context.hasWriteStoragePermission(): Boolean =
    PermissionsKt.isWriteExternalStoragePermissionGranted(this)

/** The callback in the form the Java helpers take. */
private fun ((Boolean) -> Unit).asPermissionCallback(): sysalio.techonly.sdk.lf.Function1<Boolean, Unit> {
    val callback = this
    return object : sysalio.techonly.sdk.lf.Function1<Boolean, Unit> {
        override fun invoke(granted: Boolean) = callback(granted)
    }
}

fun Activity.requestCameraPermission(callback: ((Boolean) -> Unit)?) =
    PermissionsKt.requestCameraPermission(this, callback?.asPermissionCallback())

fun requestFineLocationPermission(activity: Activity, callback: ((Boolean) -> Unit)?) =
    PermissionsKt.requestFineLocationPermission(activity, callback?.asPermissionCallback())

fun requestPermissions(permissions: List<String>, activity: Activity, callback: ((Boolean) -> Unit)?) =
    PermissionsKt.requestPermissions(permissions, activity, callback?.asPermissionCallback())

fun openAppSettings(fragment: Fragment, requestCode: Int) =
    PermissionsKt.openAppSettings(fragment, requestCode)

// Intents

fun Context.dialPhoneNumber(phoneNumber: String) = IntentUtilsKt.dialPhoneNumber(this, phoneNumber)

@JvmName("dialPhoneNumberWith")
fun dialPhoneNumber(context: Context, phoneNumber: String) =
    IntentUtilsKt.dialPhoneNumber(context, phoneNumber)

fun Context.openSms(phoneNumber: String) = IntentUtilsKt.openSms(this, phoneNumber)

@JvmName("openSmsWith")
fun openSms(context: Context, phoneNumber: String) = IntentUtilsKt.openSms(context, phoneNumber)

fun Context.openMapsNavigation(latitude: Double, longitude: Double): Boolean =
    IntentUtilsKt.openMapsNavigation(this, latitude, longitude)

@JvmName("openMapsNavigationWith")
fun openMapsNavigation(context: Context, latitude: Double, longitude: Double): Boolean =
    IntentUtilsKt.openMapsNavigation(context, latitude, longitude)

fun openUri(context: Context, uri: Uri, onFallback: (() -> Unit)?) =
    IntentUtilsKt.openUri(context, uri, onFallback)
