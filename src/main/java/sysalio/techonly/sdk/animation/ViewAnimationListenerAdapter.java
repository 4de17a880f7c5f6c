package sysalio.techonly.sdk.animation;

import android.view.View;

/**
 * Adapter to simplify animation listeners setting only the callbacks needed.
 */
public class ViewAnimationListenerAdapter implements ViewAnimationListener {

    /**
     * Every callback is empty, so overriding one never needs a super call.
     */
    @Override
    public void onAnimationStart(View view) {/* Not implemented */}

    @Override
    public void onAnimationEnd(View view) {/* Not implemented */}

    @Override
    public void onAnimationCancel(View view) {/* Not implemented */}
}
