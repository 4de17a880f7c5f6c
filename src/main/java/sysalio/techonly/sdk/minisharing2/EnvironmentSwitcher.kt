package sysalio.techonly.sdk.minisharing2

import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.sysalio.minisharing.R
import sysalio.techonly.sdk.config.AppConfig

/**
 * The hidden environment switcher of the profile screen: a dialog that shows the base URL and the
 * TechOnly SDK URL in use and stores edited values as the AppConfig settings (they apply from the
 * next app start, when the network clients are built). Reset removes both, so the defaults apply.
 */
object EnvironmentSwitcher {
    fun show(fragment: Fragment, appConfig: AppConfig) {
        val context = fragment.requireContext()
        val baseUrlInput = EditText(context).apply {
            setHint(R.string.environment_switcher_base_url)
            setText(AppConfig.getBaseUrl(context))
        }
        val sdkUrlInput = EditText(context).apply {
            setHint(R.string.environment_switcher_techonly_sdk_url)
            setText(AppConfig.getTechOnlySdkUrl(context))
        }
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(baseUrlInput)
            addView(sdkUrlInput)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.environment_switcher_title)
            .setMessage(R.string.environment_switcher_restart_note)
            .setView(form)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                store(appConfig, AppConfig.KEY_BASE_URL, baseUrlInput.text.toString())
                store(appConfig, AppConfig.KEY_TECHONLY_SDK_URL, sdkUrlInput.text.toString())
            }
            .setNeutralButton(R.string.environment_switcher_reset) { _, _ ->
                appConfig.remove(AppConfig.KEY_BASE_URL)
                appConfig.remove(AppConfig.KEY_TECHONLY_SDK_URL)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A blank value removes the setting, so its default applies again. */
    private fun store(appConfig: AppConfig, key: String, value: String) {
        val trimmed = value.trim()
        if (trimmed.isEmpty()) appConfig.remove(key) else appConfig.putString(key, trimmed)
    }
}
