/*
 * Finds the info dialog's body text view under a given root view when invoked;
 * MiniInfoDialog.ViewStore wraps it in a Lazy and reads it through getValue.
 */
package sysalio.techonly.sdk.datepicker;

import android.view.View;
import android.widget.TextView;

import sysalio.techonly.sdk.drawable2.IdResources;
import sysalio.techonly.sdk.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InfoTextLookup extends Lambda<TextView> implements Function0<TextView> {

  final View rootView;

  @Override
  public TextView invoke() {
    return (TextView) this.rootView.findViewById(IdResources.mtc_info_dialog_info_text);
  }

  InfoTextLookup(View rootView) {
    // Arity 0 matches Function0, since invoke takes no arguments.
    super(0);
    this.rootView = rootView;
  }
}
