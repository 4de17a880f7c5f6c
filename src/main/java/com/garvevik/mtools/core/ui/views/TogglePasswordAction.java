/*
 * Flips an ActionEditText between hidden and shown password text and keeps the action drawable's
 * selected state in step. Showing the text swaps in SingleLineTransformationMethod and adds
 * state_selected; hiding it restores PasswordTransformationMethod and removes the state.
 */
package com.garvevik.mtools.core.ui.views;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;

import kotlin.Unit;
import sysalio.techonly.sdk.helpers.ViewExtensionsKt;
import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This method is used as action for a view with the mode `ActionBehaviorMode.SHOW_PASSWORD`.
 */
final class TogglePasswordAction extends Lambda implements Function0 {
	final ActionEditText editText;

	public final Object invoke() {
		togglePasswordVisibility();
		return Unit.INSTANCE;
	}

	public final void togglePasswordVisibility() {
		final TransformationMethod currentTransformationMethod = editText.getTransformationMethod();
		boolean transformationChanged = false;
		// The selection end is saved before the swap and restored after it, which collapses any
		// selected range to its end and keeps the cursor in place.
		final int selectionBeforeTransformation = editText.getSelectionEnd();
		if (currentTransformationMethod instanceof PasswordTransformationMethod) {
			editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
			final Drawable actionDrawable = ActionEditText.peekActionDrawable(editText);
			// Null before an action drawable is set, in which case only the transformation changes
			// and no redraw is requested.
			if (actionDrawable != null) {
				transformationChanged = ViewExtensionsKt.addState(actionDrawable, android.R.attr.state_selected);
			}
		} else {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			final Drawable actionDrawable =  ActionEditText.peekActionDrawable(editText);
			if (actionDrawable != null) {
				transformationChanged = ViewExtensionsKt.removeState(actionDrawable, android.R.attr.state_selected);
			}
		}
		editText.setSelection(selectionBeforeTransformation);

		// Redraws only when the state helper reports a change.
		if (transformationChanged) editText.invalidate();
	}

	TogglePasswordAction(ActionEditText actionEditText) {
		super(0);
		this.editText = actionEditText;
	}
}
