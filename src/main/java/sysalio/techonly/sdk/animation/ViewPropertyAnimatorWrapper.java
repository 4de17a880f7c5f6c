package sysalio.techonly.sdk.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * Wrapper that provides backwards compatibility with
 * {@link android.view.ViewPropertyAnimator}.
 */
public final class ViewPropertyAnimatorWrapper {
    /** View tag key under which the listener is stored below API 16. */
    private static final int LISTENER_TAG_ID = 2113929216;

    /**
     * Held weakly so the wrapper never keeps the view alive; once it is collected, every method
     * does nothing and getDuration returns 0.
     */
    private WeakReference<View> viewRef;
    /**
     * Run at most once by ListenerBridge, which clears each one before running it.
     */
    Runnable startAction = null;
    Runnable endAction = null;
    /**
     * -1 means no layer type is saved; any other value is restored on animation end and then reset
     * to -1.
     */
    int layerType = -1;

    ViewPropertyAnimatorWrapper(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Set {@link ViewAnimationListener} to receive a callback when the
     * animation has started, ended or cancelled.
     * Below API 16 the listener is stored as a view tag and called through {@link ListenerBridge}.
     */
    public ViewPropertyAnimatorWrapper setListener(final ViewAnimationListener listener) {
        View view = viewRef.get();
        if (view != null) {
            // On API 16 and above the listener is attached directly. Below that, the bridge reads
            // it from the view tag on each callback, so a later setListener replaces it.
            if (Build.VERSION.SDK_INT >= 16) {
                setAnimationListener(view, listener);
            } else {
                // A null listener is stored too, so the bridge stays installed and then finds
                // nothing to call.
                view.setTag(LISTENER_TAG_ID, listener);
                setAnimationListener(view, new ListenerBridge(this));
            }
        }
        return this;
    }

    /**
     * Set a listener that is called on every frame of the animation. Only applied on API 19 and above.
     * Passing null removes the current update listener.
     * @param listener the listener to be set
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewPropertyAnimatorWrapper setUpdateListener(final ViewAnimationUpdateListener listener) {
        final View view = viewRef.get();
        // Below API 19 the call is ignored entirely, including a null that would remove an earlier
        // listener.
        if (view != null && Build.VERSION.SDK_INT >= 19) {
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (listener != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // Reports the view captured when the listener was set, not the animator.
                        listener.onAnimationUpdate(view);
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }

    /**
     * Start the animation.
     */
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            // View.animate() returns the same animator for a view each time, so every setter
            // before this acts on the animator started here.
            view.animate().start();
        }
    }

    /**
     * Cancel the animation at its current property values. Canceling an
     * animation causes any listener operating on that animation to receive
     * the {@link ViewAnimationListener#onAnimationCancel(View)} notification.
     */
    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * Sets the duration for the underlying animator that animates the requested properties.
     * By default, the animator uses the default value for ValueAnimator. Calling this method
     * will cause the declared value to be used instead.
     * @param duration The length of ensuing property animations, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewPropertyAnimatorWrapper setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /**
     * Returns the current duration of property animations of the underlying animator,
     * or 0 if the view is no longer available.
     *
     * @see #setDuration(long)
     * @return The duration of animations, in milliseconds.
     */
    public long getDuration() {
        View view = viewRef.get();
        return view != null ? view.animate().getDuration() : 0L;
    }


    /**
     * Sets the interpolator for the underlying animator that animates the requested
     * properties. By default, the animator uses the default interpolator for ValueAnimator.
     * Calling this method will cause the declared object to be used instead.
     *
     * @param interpolator The TimeInterpolator to be used for ensuing property animations.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewPropertyAnimatorWrapper setInterpolator(Interpolator interpolator) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    /**
     * Sets the startDelay for the underlying animator that animates the requested properties.
     * By default, the animator uses the default value for ValueAnimator. Calling this method
     * will cause the declared value to be used instead.
     *
     * @param startDelay The delay of ensuing property animations, in milliseconds.
     * @return This object, allowing calls to methods in this class to be chained.
     */
    public ViewPropertyAnimatorWrapper setStartDelay(long startDelay) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(startDelay);
        }
        return this;
    }

    /**
     * Starts animating the translationY property to the given value.
     */
    public ViewPropertyAnimatorWrapper translationY(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }

    /**
     * Starts animating the scaleY property to the given value.
     */
    public ViewPropertyAnimatorWrapper scaleY(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().scaleY(value);
        }
        return this;
    }

    /**
     * Starts animating the alpha property to the given value.
     */
    public ViewPropertyAnimatorWrapper alpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    /** Helper for backwards compatibility with {@link Animator.AnimatorListener}. Used on API levels below 16. */
    static class ListenerBridge implements ViewAnimationListener {
        /**
         * Below API 16 the end callback can arrive twice; this flag lets only the first one
         * through.
         */
        ViewPropertyAnimatorWrapper owner;
        boolean endCalled;

        ListenerBridge(ViewPropertyAnimatorWrapper owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(View view) {
            // Reset here so the next run of the animation can report its end again.
            endCalled = false;

            final int layerType = owner.layerType;
            // A saved type means a hardware layer is used while animating; onAnimationEnd puts the
            // saved type back.
            if (layerType > -1)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            if (owner.startAction != null) {
                Runnable startAction = owner.startAction;
                // Cleared before running, so the action fires once even if it starts another
                // animation.
                owner.startAction = null;
                startAction.run();
            }

            // Read on every callback, so the listener set most recently applies; a tag of another
            // type is ignored.
            Object listenerTag = view.getTag(LISTENER_TAG_ID);

            final ViewAnimationListener listener = (listenerTag instanceof ViewAnimationListener) ? (ViewAnimationListener) listenerTag : null;
            if (listener != null) listener.onAnimationStart(view);
        }

        @Override
        public void onAnimationCancel(View view) {
            // Only the listener is told here; layer restore and endAction run in onAnimationEnd,
            // which Animator also calls after a cancel.
            Object listenerTag = view.getTag(LISTENER_TAG_ID);
            final ViewAnimationListener listener = (listenerTag instanceof ViewAnimationListener) ? (ViewAnimationListener) listenerTag : null;
            if (listener != null) listener.onAnimationCancel(view);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onAnimationEnd(View view) {
            final int layerType = owner.layerType;
            // Runs before the duplicate check, so the layer type is restored on every end.
            // Resetting to -1 makes a second end a no-op here.
            if (layerType > -1) {
                view.setLayerType(layerType, null);
                owner.layerType = -1;
            }

            // Always true on API 16 and above; below that, only the first end after a start gets
            // through.
            if (Build.VERSION.SDK_INT >= 16 || !endCalled) {
                if (owner.endAction != null) {
                    Runnable endAction = owner.endAction;
                    owner.endAction = null;
                    endAction.run();
                }

                Object listenerTag = view.getTag(LISTENER_TAG_ID);
                final ViewAnimationListener listener = (listenerTag instanceof ViewAnimationListener) ? (ViewAnimationListener) listenerTag : null;
                if (listener != null) listener.onAnimationEnd(view);
                endCalled = true;
            }
        }
    }

    /**
     * A null listener clears the animator's listener, so a previous one is no longer notified.
     */
    private void setAnimationListener(final View view, final ViewAnimationListener listener) {
        if (listener != null) {
            // Maps Animator callbacks to the view-based interface; repeat events are not
            // forwarded.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }
}
