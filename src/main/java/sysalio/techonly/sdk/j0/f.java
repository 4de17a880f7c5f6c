package sysalio.techonly.sdk.j0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** AndroidX's ResourcesCompat under the name the code uses: each member calls the real one. */
public final class f {
    private f() {
    }

    /** getFont(context, fontRes) */
    public static Typeface c(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
