package sysalio.techonly.sdk.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list items: the first item gets [topShapeSpacing], the last one [bottomShapeSpacing] and
 * every item in between [middleShapeSpacing]. A single item counts as the first.
 */
class SpacingItemDecoration(
    private val topShapeSpacing: ItemSpacing,
    private val middleShapeSpacing: ItemSpacing,
    private val bottomShapeSpacing: ItemSpacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spacing = when {
            position == 0 -> topShapeSpacing
            position == state.itemCount - 1 -> bottomShapeSpacing
            else -> middleShapeSpacing
        }
        outRect.set(spacing.left, spacing.top, spacing.right, spacing.bottom)
    }
}
