package sysalio.techonly.sdk.itemdecoration

import androidx.annotation.Px

/** The space in pixels that [SpacingItemDecoration] puts around one list item, side by side. */
data class ItemSpacing(
    @Px val left: Int,
    @Px val top: Int,
    @Px val right: Int,
    @Px val bottom: Int
)
