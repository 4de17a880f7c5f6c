/*
 * Adapts one text-change callback to Android's TextWatcher so it can be registered on an editable
 * text view. Only the onTextChanged event reaches the callback; for instances built by the shown
 * constructor, the before and after events do nothing.
 */
package sysalio.techonly.sdk.textwatch;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import sysalio.techonly.sdk.lf.Function1;
import sysalio.techonly.sdk.lf.Function4;
import sysalio.techonly.sdk.mf.Intrinsics;

public final class TextChangeWatcher implements TextWatcher {
    private final Function1<Editable, Unit> afterTextChangedListener;
    private final Function4<CharSequence, Integer, Integer, Integer, Unit> onTextChangedListener;

    /**
     * Per the TextWatcher contract, i is the start, i1 the length replaced and i2 the new length;
     * typing one character at position 3 gives (text, 3, 0, 1).
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Function4<CharSequence, Integer, Integer, Integer, Unit> textChangeListener = this.onTextChangedListener;
        if (textChangeListener != null) {
            Unit unit = textChangeListener.j(charSequence, i, i1, i2);
        }
    }

    public TextChangeWatcher(Function4<? super CharSequence, ? super Integer, ? super Integer, ? super Integer, Unit> textChangeListener) {
        Intrinsics.e(textChangeListener, "textChangeListener");
        // The field is final and set to null here, so afterTextChanged has no callback to call for
        // instances built this way.
        this.afterTextChangedListener = null;
        // The wildcard-typed function is cast to the exact type; generics are erased, so the cast
        // has no runtime effect.
        this.onTextChangedListener = (Function4<CharSequence, Integer, Integer, Integer, Unit>) textChangeListener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Function1<Editable, Unit> textChangeListener = this.afterTextChangedListener;
        if (textChangeListener != null) {
            Unit unit = textChangeListener.h(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
