package sysalio.techonly.sdk.animation;

import android.view.View;

/**
 * Interface for listeners that are told about every frame of a view animation.
 */
public interface ViewAnimationUpdateListener {

    /**
     * This method is called on each frame of the animation.
     */
    void onAnimationUpdate(View view);
}
