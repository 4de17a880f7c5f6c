/*
 * Stateless dialog click handler that dismisses the dialog whichever button is pressed.
 */
package sysalio.techonly.sdk.activebooking

import android.content.DialogInterface

internal object DismissOnClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
