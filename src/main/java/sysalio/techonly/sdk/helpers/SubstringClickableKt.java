/*
 * Turns one occurrence of clickableText inside text into a region that runs the given action when
 * tapped and takes the button text appearance style.
 */
package sysalio.techonly.sdk.helpers;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import kotlin.Unit;
import sysalio.techonly.sdk.drawable2.StyleResources;
import kotlin.jvm.functions.Function0;
import sysalio.techonly.sdk.mf.Intrinsics;
import sysalio.techonly.sdk.uf.g;

public final class SubstringClickableKt {
    public static final SpannableString makeSubstringClickable(String text, Context context, String clickableText, final Function0<Unit> action) {
        // index comes from g.R over text and clickableText; both spans run from index for
        // clickableText's length, so an index of 5 with "terms" covers 5 to 10.
        int index = g.R(text, clickableText, 0, false, 6, null);
        SpannableString span = SpannableString.valueOf(text);
        span.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                Intrinsics.e(view, "widget");
                action.invoke();
            }

            @Override // android.text.style.ClickableSpan
            public void updateDrawState(TextPaint textPaint) {
                // Leaving this empty without calling super skips ClickableSpan's default link
                // colour and underline, so only the TextAppearanceSpan below styles the text.
                Intrinsics.e(textPaint, "ds");
            }
        }, index, clickableText.length() + index, 17);
        span.setSpan(new TextAppearanceSpan(context, StyleResources.MiniStyle_TextAppearance_Button_Text), index, clickableText.length() + index, 17);
        Intrinsics.d(span, "span");
        return span;
    }
}
