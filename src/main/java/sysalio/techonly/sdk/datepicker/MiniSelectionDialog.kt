/*
 * Shows a single-choice list of strings in a dialog and passes the confirmed row index to a
 * callback. The companion's show puts header, items and starting index into the fragment
 * arguments, and onViewCreated reads them back to build a SelectionAdapter. On confirm, the
 * adapter's selectedIndex goes to selectionListener before dismissing. The listener is only a
 * field, so after recreation a host must reattach it with updateSelectionListener.
 */
package sysalio.techonly.sdk.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sysalio.techonly.sdk.drawable2.R
import com.google.android.material.button.MaterialButton

/**
 * Dialog for selection from a list of options
 *
 */
class MiniSelectionDialog : DialogFragment() {

    companion object {
        /** Tag under which the dialog is added to the fragment manager. */
        private val dialogTag: String = MiniSelectionDialog::class.java.simpleName

        /**
         * Sets the listener on an already added dialog.
         *
         * @return true if a dialog was found, false otherwise.
         */
        fun updateSelectionListener(
            fragmentManager: FragmentManager,
            listener: (selectedItemPosition: Int) -> Unit,
        ): Boolean {
            // The lookup uses the tag that show registers with, and a fragment under that tag that
            // is not a MiniSelectionDialog also yields false.
            val existingDialog = fragmentManager.findFragmentByTag(dialogTag)
            (existingDialog as? MiniSelectionDialog)?.let {
                it.selectionListener = listener
                return true
            } ?: return false
        }

        /** Shows a new selection dialog; only one instance may be added at a time. */
        fun show(
            headerText: String?,
            selectionItems: List<String>,
            selectedIndex: Int,
            fragmentManager: FragmentManager,
        ): MiniSelectionDialog {
            // This throws instead of replacing, so callers must dismiss the current dialog or
            // reuse it through updateSelectionListener.
            if (fragmentManager.findFragmentByTag(dialogTag) != null) {
                throw IllegalStateException("An instance of MiniSelectionDialog is already added. " +
                    "Only one dialog instance can be shown at a time")
            }
            // The values go in the arguments bundle, so the framework restores them on recreation,
            // and the keys must match those read in onViewCreated.
            val args = Bundle().apply {
                putString("arg::SelectionHeaderText", headerText)
                putInt("arg::SelectionSelectedItemIndexArg", selectedIndex)
                putStringArrayList("arg::SelectionItemsList", ArrayList(selectionItems))
            }

            val dialog = MiniSelectionDialog().apply { arguments = args }
            return dialog.also { it.show(fragmentManager, dialogTag) }
        }
    }

    // region -- BINDINGS

    private val titleView: TextView by lazy { requireView().findViewById(R.id.mtc_selection_dialog_title) }
    /**
     * These lookups go through requireView, so they work only from onViewCreated on and throw if
     * used earlier.
     */
    private val recyclerView: RecyclerView by lazy { requireView().findViewById(R.id.mtc_selection_recyclerview) }
    private val confirmButton: MaterialButton by lazy { requireView().findViewById(R.id.mtc_selection_dialog_confirm_button) }
    private val cancelButton: MaterialButton by lazy { requireView().findViewById(R.id.mtc_selection_dialog_cancel_button) }

    // endregion

    // region -- PROPERTIES

    var selectionListener: ((Int) -> Unit)? = null

    // endregion

    // region -- LIFECYCLE

    private fun updateDialogSize() {
        dialog?.let {
            // A 1080x2400 portrait screen gives 0.6 * 2400 = 1440 px, and the same screen in
            // landscape (2400x1080) gives 0.8 * 1080 = 864 px. The width stays as the window
            // already has it.
            val heightFactor =
                if (resources.displayMetrics.heightPixels < resources.displayMetrics.widthPixels) {
                    0.8f // Landscape 80% height
                } else {
                    0.6f // Portrait 60% height
                }

            val heightInPixels = (heightFactor * resources.displayMetrics.heightPixels).toInt()
            it.window?.let { window -> window.setLayout(window.attributes.width, heightInPixels) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_selection_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The size is set after super.onStart because it goes through the dialog's window, and
        // nothing happens while the dialog or its window is null.
        updateDialogSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = arguments?.getString("arg::SelectionHeaderText")
        val items = arguments?.getStringArrayList("arg::SelectionItemsList") ?: emptyList()
        // getInt falls back to 0 for a missing key, so this is null only when arguments were never
        // set.
        val selectedItem = arguments?.getInt("arg::SelectionSelectedItemIndexArg", 0)

        // A negative index is clamped, so -1 becomes 0 and the first row starts highlighted.
        val safeSelectedItem = requireNotNull(selectedItem) { "Mini Throw if null. " }.coerceAtLeast(0)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = SelectionAdapter(requireNotNull(context) { "Mini Throw if null. " },
            recyclerView, items, safeSelectedItem)
        recyclerView.scrollToPosition(safeSelectedItem)

        cancelButton.setOnClickListener { dismiss() }

        confirmButton.setOnClickListener {
            // With no listener set, confirming only dismisses.
            selectionListener?.let {
                it((recyclerView.adapter as SelectionAdapter).selectedIndex)
            }
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion
}
