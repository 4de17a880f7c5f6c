/*
 * Animates a snackbar's content view when Material's Snackbar calls its ContentViewCallback to
 * show or hide content. Both methods start from one end value on the content view and animate it
 * toward the other, 0 to 1 on the way in and 1 to 0 on the way out, with the duration and start
 * delay Snackbar passes.
 */
package sysalio.techonly.sdk.snackbar;

import android.view.View;

import sysalio.techonly.sdk.animation.ViewCompat;
import sysalio.techonly.sdk.animation.ViewPropertyAnimatorCompat;
import sysalio.techonly.sdk.internal.Intrinsics;

import com.google.android.material.snackbar.ContentViewCallback;

final class SnackbarContentAnimator implements ContentViewCallback {

    private final View contentView;

    public SnackbarContentAnimator(View content) {
        Intrinsics.e(content, "content");
        this.contentView = content;
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // The start value is set before the animation is built so the content begins from its
        // hidden end each time.
        ViewCompat.x0(this.contentView, 0.0F);
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(this.contentView);
        animate.d(1.0F);
        // Snackbar passes duration and delay as int milliseconds; they are widened to long for the
        // animator.
        animate.setDuration((long) duration);
        Intrinsics.d(animate, "ViewCompat.animate(conte\u2026ration(duration.toLong())");
        animate.setStartDelay((long) delay);
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        // Mirrors animateContentIn, starting from the shown end and heading to the hidden one.
        ViewCompat.x0(this.contentView, 1.0F);
        ViewPropertyAnimatorCompat animate = ViewCompat.animate(this.contentView);
        animate.d(0.0F);
        animate.setDuration((long) duration);
        Intrinsics.d(animate, "ViewCompat.animate(conte\u2026ration(duration.toLong())");
        animate.setStartDelay((long) delay);
    }
}
