/*
 * Two static helpers that resolve a theme attribute against the given Context's current theme into
 * a fresh TypedValue. One returns the resolved data field, such as a colour or dimension value,
 * and the other returns the resource id.
 */
package sysalio.techonly.sdk.helpers;

import android.content.Context;
import android.util.TypedValue;

import sysalio.techonly.sdk.mf.Intrinsics;

/**
 * Extensions in Context
 */
public final class ContextExtensionsKt {

    /**
     * Gets attribute's data from theme attr
     */
    public static final int getThemeAttributeData(
            final Context $this$getThemeAttribute,
            final int themeAttr) {
        Intrinsics.checkNotNullParameter($this$getThemeAttribute, "$this$getThemeAttribute");
        TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references, so an attribute that points at
        // another attribute yields the final value rather than the reference.
        $this$getThemeAttribute.getTheme().resolveAttribute(themeAttr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Gets resource id attribute from theme attr.
     */
    public static final int getThemeAttributeResId(
            final Context $this$getThemeAttributeResId,
            final int themeAttr) {
        Intrinsics.checkNotNullParameter($this$getThemeAttributeResId, "$this$getThemeAttributeResId");
        TypedValue typedValue = new TypedValue();
        $this$getThemeAttributeResId.getTheme().resolveAttribute(themeAttr, typedValue, true);
        return typedValue.resourceId;
    }
}
