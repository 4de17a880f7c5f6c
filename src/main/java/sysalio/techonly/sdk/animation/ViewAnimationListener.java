package sysalio.techonly.sdk.animation;

import android.view.View;

/**
 * Interface for view animation listeners.
 */
public interface ViewAnimationListener {

    /**
     * This method is called when the animation starts.
     */
    void onAnimationStart(View view);

    /**
     * This method is called when the animation completes.
     */
    void onAnimationEnd(View view);

    /**
     * This method is called when the animation is cancelled.
     */
    void onAnimationCancel(View view);
}
