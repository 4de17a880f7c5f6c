/*
 * Finds the info dialog's negative button under a given root view when invoked;
 * MiniInfoDialog.ViewStore wraps it in a Lazy, and bindContent sets its text and click handler or
 * hides it.
 */
package sysalio.techonly.sdk.datepicker;

import android.view.View;

import sysalio.techonly.sdk.drawable2.IdResources;
import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.button.MaterialButton;

final class NegativeButtonLookup extends Lambda<MaterialButton> implements Function0<MaterialButton> {

  final View rootView;

  @Override
  public MaterialButton invoke() {
    // Typed as MaterialButton, so the view with this id in the layout must be a MaterialButton or
    // the cast fails.
    return (MaterialButton) this.rootView.findViewById(IdResources.mtc_info_dialog_negative_button);
  }

  NegativeButtonLookup(View rootView) {
    super(0);
    this.rootView = rootView;
  }
}
