package sysalio.techonly.sdk.animation;

import android.view.View;

/** AndroidX's ViewCompat under the name the code uses: each member calls the real one. */
public final class ViewCompat {
    private ViewCompat() {
    }

    /** setAlpha(view, alpha) */
    @SuppressWarnings("deprecation")
    public static void x0(View view, float alpha) {
        androidx.core.view.ViewCompat.setAlpha(view, alpha);
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(androidx.core.view.ViewCompat.animate(view));
    }
}
