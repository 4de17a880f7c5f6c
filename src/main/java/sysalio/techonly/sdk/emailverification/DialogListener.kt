/*
 * Supplies an info dialog button listener that adds no behaviour of its own.
 */
package sysalio.techonly.sdk.emailverification

import sysalio.techonly.sdk.datepicker.MiniInfoDialog

internal class DialogListener : MiniInfoDialog.ButtonListener
