package sysalio.techonly.sdk.helpers

import android.content.Context
import android.text.SpannableString

/*
 * The Kotlin forms (extension and plain) of SubstringClickableKt.makeSubstringClickable: the text
 * with the clickable part styled as a button text and running the action when tapped.
 */

fun String.makeSubstringClickable(context: Context, clickableText: String, action: () -> Unit): SpannableString =
    SubstringClickableKt.makeSubstringClickable(this, context, clickableText, action)

@JvmName("makeSubstringClickableIn")
fun makeSubstringClickable(text: String, context: Context, clickableText: String, action: () -> Unit): SpannableString =
    SubstringClickableKt.makeSubstringClickable(text, context, clickableText, action)
