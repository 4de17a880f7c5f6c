@file:JvmName("ContextExtensionsKt")

package sysalio.techonly.sdk.minisharing

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import sysalio.techonly.sdk.logging2.FileLogger
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.util.Locale

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/**
 * Convenience method to execute code if the network is available via a callback.
 */
internal fun Fragment.doIfConnected(action: () -> Unit,
                                    onUnavailable: (() -> Unit)?) {
    if (requireContext().isNetworkAvailable()) {
        action.invoke()
    } else {
        onUnavailable?.invoke()
    }
}

/**
 * Check whether the network is currently available.
 *
 * @return true if the network is available
 */
internal fun Context.isNetworkAvailable(): Boolean {
    // activeNetworkInfo is null when there is no default network, which counts as unavailable.
    val netInfo = connectivityManager.activeNetworkInfo
    return netInfo != null && netInfo.isConnected
}

/**
 * Loads the trimmed url into the image view, or only the placeholder when the url is null or empty.
 */
internal fun Fragment.loadImage(imageView: ImageView,
                                imageUrl: String?,
                                placeholderResId: Int,
                                callback: ((isSuccess: Boolean) -> Unit)?) {
    // Trimming makes a whitespace-only url count as empty, so it gets the placeholder too.
    var url: String? = imageUrl?.trim()

    if (url.isNullOrEmpty()) {
        Picasso.get().load(placeholderResId).into(imageView)
        // Here the callback fires synchronously with false, the same result a failed load reports
        // later.
        callback?.invoke(false)
    } else {
        Picasso.get()
                .load(url)
                .apply {
                    placeholder(placeholderResId)
                }.into(imageView, object : Callback {
                    override fun onSuccess() {
                        callback?.invoke(true)
                    }

                    override fun onError(e: Exception) {
                        callback?.invoke(false)
                    }
                })
    }
}

/**
 * Launch the address on Google Maps, and return whether it started successfully
 * @param address the address that should be loaded into Google Maps
 * @return whether Google Maps was started successfully
 */
fun navigateToAddress(context: Context, address: String): Boolean {
    // Uri.encode escapes spaces, ampersands and other reserved characters so the whole address
    // stays one q value, and Locale.US keeps the formatting independent of the device locale.
    val geocodeUri = Uri.parse(String.format(Locale.US, "google.navigation:q=%s", Uri.encode(address)))
    val googleMapsIntent = Intent(Intent.ACTION_VIEW, geocodeUri)
    googleMapsIntent.setPackage("com.google.android.apps.maps")
    // if it cannot be run, return false
    if (googleMapsIntent.resolveActivity(context.packageManager) == null) {
        return false
    }
    context.startActivity(googleMapsIntent)
    return true
}

internal fun Context.shareLogsFile(fileLoggingTree: FileLogger) {
}

fun Fragment.openViewIntent(uri: Uri, packageName: String? = null, mimeType: String? = null, onUnavailable: (() -> Unit)? = null) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // A null package leaves any installed app eligible to handle the view intent.
    intent.setPackage(packageName)
    intent.setDataAndType(uri, mimeType)

    if (intent.resolveActivity(requireActivity().packageManager) != null) {
        startActivity(intent)
    } else {
        onUnavailable?.invoke()
    }
}
