package sysalio.techonly.sdk.addmini

import android.content.Context
import androidx.annotation.StringRes
import com.garvevik.minisharing.screens.addmini.model.AddMiniError
import com.sysalio.minisharing.R
import sysalio.techonly.sdk.minifragment.BaseViewModel

/**
 * Holds the coupling error shown by [AddMiniErrorDialogHolderFragment] and builds the dialog for
 * it: the texts are the strings app_mini_vehicle_couple_error_title_<error> and
 * app_mini_vehicle_couple_error_subtitle_<error>, the buttons follow the error's [DialogType].
 */
class AddMiniErrorViewModel : BaseViewModel() {

    /** What the error dialog shows; a null button label hides that button. */
    class DialogContent(
        val headline: String,
        val body: String,
        @StringRes val positiveButtonLabel: Int?,
        @StringRes val negativeButtonLabel: Int?
    )

    private lateinit var error: AddMiniError

    fun setError(error: AddMiniError) {
        this.error = error
    }

    fun getDialogContent(context: Context): DialogContent {
        val (positive, negative) = when (AddMiniErrorDialogMapper.toDialogType(error)) {
            DialogType.INFO -> R.string.app_mini_vehicle_couple_error_button_retry to null
            DialogType.CANCEL -> R.string.mmt_core_generic_text_ok to null
            DialogType.ACTION -> R.string.app_mini_vehicle_couple_error_button_continue to
                R.string.app_mini_vehicle_couple_error_button_call_support
            DialogType.RETRY -> R.string.app_mini_vehicle_couple_error_button_retry to
                R.string.app_mini_vehicle_couple_error_button_call_support
        }
        return DialogContent(
            errorText(context, "title"),
            errorText(context, "subtitle"),
            positive,
            negative
        )
    }

    private fun errorText(context: Context, part: String): String {
        val resId = context.resources.getIdentifier(
            "app_mini_vehicle_couple_error_${part}_${error.stringValue}", "string", context.packageName
        )
        return context.getString(resId)
    }
}
