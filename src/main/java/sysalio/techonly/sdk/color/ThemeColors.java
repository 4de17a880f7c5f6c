package sysalio.techonly.sdk.color;

import android.view.View;

import com.google.android.material.color.MaterialColors;

/** Material's MaterialColors under the name the code uses; each member calls the real one. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getColor(View view, int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }

    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
