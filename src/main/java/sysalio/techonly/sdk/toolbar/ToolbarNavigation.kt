package sysalio.techonly.sdk.toolbar

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar

/** Puts a back (navigation) icon on a screen's toolbar. */
object ToolbarNavigation {

    /** Shows [iconResource] as the toolbar's navigation icon; a tap on it runs [onNavigation]. */
    fun setUp(host: ToolbarHost, toolbar: Toolbar, @DrawableRes iconResource: Int, onNavigation: () -> Unit) {
        toolbar.navigationIcon = AppCompatResources.getDrawable(host.context, iconResource)
        toolbar.setNavigationOnClickListener { onNavigation() }
    }
}
