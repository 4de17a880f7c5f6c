package sysalio.techonly.sdk.emptyview

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Registered on a list's adapter: after every change it shows [emptyView] while the adapter of
 * [recyclerView] holds no items and hides it otherwise. When a [subtitleView] is given, it shows
 * [emptySubtitleResId] while the list is empty and [subtitleResId] otherwise.
 */
class EmptyViewObserver @JvmOverloads constructor(
    private val recyclerView: RecyclerView,
    private val emptyView: View,
    private val subtitleView: TextView? = null,
    @StringRes private val subtitleResId: Int = 0,
    @StringRes private val emptySubtitleResId: Int = 0
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() = update()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()

    private fun update() {
        val isEmpty = (recyclerView.adapter?.itemCount ?: 0) == 0
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        subtitleView?.setText(if (isEmpty) emptySubtitleResId else subtitleResId)
    }
}
