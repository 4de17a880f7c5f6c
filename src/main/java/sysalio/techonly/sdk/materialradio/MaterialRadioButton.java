/*
 * Radio button that can tint its button from theme colors. The constructor wraps the context in a
 * theme overlay and reads the useMaterialThemeColors attribute. On attach, or when
 * setUseMaterialThemeColors is called, the tint list is built once from theme colors, cached, and
 * applied through CompoundButtonCompat.
 */
package sysalio.techonly.sdk.materialradio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import sysalio.techonly.sdk.color.ThemeColors;
import sysalio.techonly.sdk.materialres.Attrs;
import sysalio.techonly.sdk.materialres.Styleables;
import sysalio.techonly.sdk.materialres.Styles;
import sysalio.techonly.sdk.themeoverlay.ThemeOverlay;

import com.google.android.material.internal.ThemeEnforcement;

public class MaterialRadioButton extends AppCompatRadioButton {

    private static final int defStyleRes = Styles.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Matched against the view's state in this order; each row pairs with the same index in the
     * tint array, and a leading minus means the state must be absent.
     */
    private static final int[][] stateList = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    /**
     * Built on first use and reused afterwards, so it keeps the colors read from the theme at that
     * time.
     */
    private ColorStateList materialThemeColorsTint;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, Attrs.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        // Reads from the wrapped context rather than the argument, so the overlay's values apply.
        Context context2 = getContext();
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context2, attrs, Styleables.MaterialRadioButton, defStyleAttr, defStyleRes);
        useMaterialThemeColors = a.getBoolean(Styleables.MaterialRadioButton_useMaterialThemeColors, false);
        // The boolean is already copied into the field, so the array can be released here.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTint == null) {
            int colorControlActivated = ThemeColors.getColor(this, Attrs.colorControlActivated);
            int colorOnSurface = ThemeColors.getColor(this, Attrs.colorOnSurface);
            int colorSurface = ThemeColors.getColor(this, Attrs.colorSurface);
            int[] tintArray = new int[stateList.length];
            // Index 0, enabled and checked, uses the activated color at full strength. The
            // unchecked and disabled states layer the on-surface color over the surface at 0.54
            // and 0.38.
            tintArray[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1f);
            tintArray[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
            tintArray[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintArray[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialThemeColorsTint = new ColorStateList(stateList, tintArray);
        }

        return materialThemeColorsTint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors) {
            // Applies the theme tint only when no tint list is set yet, so a tint set elsewhere is
            // kept.
            if (CompoundButtonCompat.getButtonTintList(this) == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (this.useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the option off clears any tint list, including one set by other code.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
