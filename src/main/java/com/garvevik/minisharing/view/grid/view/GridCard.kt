/*
 * A card view that shows a title and, on request, one of three grid overlays built from
 * GridCardData, placed below the title, with its change events forwarded to the changed callback.
 * Each show method sets the title at once but builds the overlay in a posted block, so the
 * container's measured width is known. Each call adds a new overlay view at index 0 and replaces
 * grid.
 */
package com.garvevik.minisharing.view.grid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.TOP

import sysalio.techonly.sdk.gridmodes.GridOverlay
import sysalio.techonly.sdk.gridmodes.InteractiveGridOverlay
import sysalio.techonly.sdk.gridmodes.ManagedGridOverlay
import sysalio.techonly.sdk.gridmodes.StaticGridOverlay

import com.sysalio.minisharing.R
import com.garvevik.minisharing.view.grid.model.GridOverlayModel
import com.squareup.picasso.Picasso

class GridCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                         defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val title: TextView by lazy { findViewById<TextView>(R.id.app_mini_dmg_mgmt_card_layout_title) }
    private val parentLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.app_mini_dmg_mgmt_card_layout_main) }
    private val constraintSet = ConstraintSet()

    /**
     * Assigned only inside the posted blocks below; reading it before one has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var grid: GridOverlay
    /**
     * Receives each Boolean the overlay reports; while null, events are dropped.
     */
    var changed: ((Boolean) -> Unit)? = null

    init {
        // Inflates into this FrameLayout, so the lazy findViewById lookups for title and
        // parentLayout resolve only after this runs.
        inflate(context, R.layout.app_mini_dmg_mgmt_card_layout, this)
    }

    fun showInteractiveOverlay(picasso: Picasso, data: GridCardData, cardTitle: String) {
        title.text = cardTitle
        // Posting waits until the container has been laid out; before that, measuredWidth would
        // typically be 0.
        parentLayout.post {
            grid = InteractiveGridOverlay(context, picasso,
                    GridOverlayModel(parentLayout.measuredWidth,
                            data.rowsCount, data.columnsCount, data.damageItems,
                            data.imageUrl, data.imageByteArray))
            grid.setOnChangedListener { changed?.invoke(it) }
            val overlay = (grid as InteractiveGridOverlay).getLayout()
            // A generated id is needed because ConstraintSet addresses views by id.
            overlay.id = View.generateViewId()
            parentLayout.addView(overlay, 0)
            // Cloning copies the current constraints, including the new view, so applyTo keeps the
            // existing layout and only adds the top link.
            constraintSet.clone(parentLayout)
            constraintSet.connect(overlay.id, TOP, title.id, BOTTOM, 0)
            constraintSet.applyTo(parentLayout)
        }
    }

    fun showManagedOverlay(picasso: Picasso, data: GridCardData, cardTitle: String) {
        title.text = cardTitle
        parentLayout.post {
            grid = ManagedGridOverlay(context, picasso,
                    GridOverlayModel(parentLayout.measuredWidth,
                            data.rowsCount, data.columnsCount, data.damageItems,
                            data.imageUrl, data.imageByteArray))
            grid.setOnChangedListener { changed?.invoke(it) }
            // Same placement steps as the interactive overlay, with a ManagedGridOverlay built
            // from the same model.
            val overlay = (grid as ManagedGridOverlay).getLayout()
            overlay.id = View.generateViewId()
            parentLayout.addView(overlay, 0)
            constraintSet.clone(parentLayout)
            constraintSet.connect(overlay.id, TOP, title.id, BOTTOM, 0)
            constraintSet.applyTo(parentLayout)
        }
    }

    fun showStaticOverlay(picasso: Picasso, data: GridCardData, cardTitle: String) {
        title.text = cardTitle
        parentLayout.post {
            grid = StaticGridOverlay(context, picasso,
                    GridOverlayModel(parentLayout.measuredWidth,
                            data.rowsCount, data.columnsCount, data.damageItems,
                            data.imageUrl, data.imageByteArray))
            grid.setOnChangedListener { changed?.invoke(it) }
            // Same steps again for a StaticGridOverlay; its change listener is wired identically.
            val overlay = (grid as StaticGridOverlay).getLayout()
            overlay.id = View.generateViewId()
            parentLayout.addView(overlay, 0)
            constraintSet.clone(parentLayout)
            constraintSet.connect(overlay.id, TOP, title.id, BOTTOM, 0)
            constraintSet.applyTo(parentLayout)
        }
    }

}
