package sysalio.techonly.sdk.validation

import com.garvevik.mtools.core.ui.views.MiniInputField
import sysalio.techonly.sdk.helpers.hasMinLengthEight
import sysalio.techonly.sdk.helpers.isMobileOrFixedLine
import sysalio.techonly.sdk.helpers.isValidEmail

/**
 * Checks of the text typed into a [MiniInputField]: each shows the given message under the field
 * while the text breaks the rule, and hides it as soon as the text keeps it. They run on text
 * changes, so a field the user has not typed in shows no error.
 */
object ValidationMessages {

    /** The text must be an e-mail address; an emptied field counts as invalid. */
    fun validateEmail(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        showErrorUnless(field, text.isValidEmail(), errorMessage)

    /** The same e-mail check under the name the reset password screen uses. */
    fun showValidationError(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        validateEmail(field, text, errorMessage)

    /** The password needs at least eight characters. */
    fun validatePasswordLength(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        showErrorUnless(field, text.hasMinLengthEight(), errorMessage)

    /** The same length check under the name the change password screen uses. */
    fun validateShortText(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        validatePasswordLength(field, text, errorMessage)

    /** The confirmation must equal the password. */
    fun validatePasswordMatch(field: MiniInputField, text: String, password: String, errorMessage: String) =
        showErrorUnless(field, text == password, errorMessage)

    /** The field must not be empty. */
    fun validate(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        showErrorUnless(field, !text.isNullOrBlank(), errorMessage)

    /** A name is not blank and holds no digits. */
    fun validateName(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        showErrorUnless(field, !text.isNullOrBlank() && text.none { it.isDigit() }, errorMessage)

    /**
     * A phone number must be a mobile or fixed line number. The field's full number (its country code and the typed
     * [text]) is checked, as submit checks it.
     */
    fun validatePhone(field: MiniInputField, text: CharSequence?, errorMessage: String) =
        showErrorUnless(field, field.countryCodePicker.fullNumberWithPlus.isMobileOrFixedLine(), errorMessage)

    private fun showErrorUnless(field: MiniInputField, valid: Boolean, errorMessage: String) {
        if (valid) field.hideError() else field.showError(errorMessage)
    }
}

/** The e-mail check of [ValidationMessages.validateEmail] on this field. */
fun MiniInputField.validateEmail(text: CharSequence?, errorMessage: String) =
    ValidationMessages.validateEmail(this, text, errorMessage)

/** The password length check of [ValidationMessages.validatePasswordLength] on this field. */
fun MiniInputField.validateMinLength(text: CharSequence?, errorMessage: String) =
    ValidationMessages.validatePasswordLength(this, text, errorMessage)
