package sysalio.techonly.sdk.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** AndroidX ResourcesCompat's font lookup under the name the code uses; getFont is ResourcesCompat.getFont. */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface getFont(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
