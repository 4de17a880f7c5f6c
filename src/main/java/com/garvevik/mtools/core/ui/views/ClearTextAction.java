/*
 * Wraps ActionEditText.clearText as a zero-argument function reference bound to one view, so it
 * can be stored and run as the CLEAR_TEXT tap behavior.
 */
package com.garvevik.mtools.core.ui.views;

import kotlin.Unit;
import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * This class invokes the [ActionEditText.clearText] method.
 */
final class ClearTextAction extends FunctionReferenceImpl implements Function0 {
	public final Object invoke() {
		invokeClearText();
		return Unit.INSTANCE;
	}

	public final void invokeClearText() {
		((ActionEditText)this.receiver).clearText();
	}

	ClearTextAction(ActionEditText actionEditText) {
		super(0, actionEditText, ActionEditText.class, "clearText", "clearText()V", 0);
	}
}
