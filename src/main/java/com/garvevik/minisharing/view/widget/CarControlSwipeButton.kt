/*
 * Implements a three-position swipe control whose drag thumb can rest at LOCKED, UNLOCKED or
 * DRIVE. Touches that start on the thumb go to a GestureDetector: scrolls move the thumb, and
 * lifting the finger animates it to the nearest position. Taps on the three state images jump
 * straight to that state. Every state change goes through snapToState, which updates currentState
 * and calls onStateChanged only when the state differs. The current state and the children's view
 * states are saved in the view's own SavedState.
 */
package com.garvevik.minisharing.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.sysalio.minisharing.R

class CarControlSwipeButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved lazily because the children exist only after inflate in init has run.
     */
    private val dragView: View by lazy { findViewById<FrameLayout>(R.id.drag_view) }
    private val dragViewContentImage: ImageView by lazy { findViewById<ImageView>(R.id.drag_view_image) }
    private val lockView: View by lazy { findViewById<ImageView>(R.id.lock_state) }
    private val unlockView: View by lazy { findViewById<ImageView>(R.id.unlock_state) }
    private val driveView: View by lazy { findViewById<ImageView>(R.id.drive_state) }

    /**
     * These resolve the same ids as lockView, unlockView and driveView, but are typed as ImageView
     * for the click listeners.
     */
    private val lockImage: ImageView by lazy { findViewById<ImageView>(R.id.lock_state) }
    private val unlockImage: ImageView by lazy { findViewById<ImageView>(R.id.unlock_state) }
    private val driveImage: ImageView by lazy { findViewById<ImageView>(R.id.drive_state) }
    /**
     * True from animation start to end; while set, scrolls are ignored and a lifted finger does
     * not snap again.
     */
    private var animating = false
    private var currentState = ControlState.LOCKED
    /**
     * This works even though gestureListener is declared later, because that property has only a
     * getter and no backing field to initialise.
     */
    private val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * Called with the new state, the old state, and whether the change came from the user (false
     * for the controlState setter and the init sync).
     */
    var onStateChanged: ((ControlState, ControlState, Boolean) -> Unit)? = null

    var controlState: ControlState
        get() = currentState
        set(value) {
            check(Looper.myLooper() == Looper.getMainLooper()) {
                "This can only be invoked from the main thread!"
            }
            // Moves the thumb without animation and reports the change as not made by the user.
            snapToState(value, false, false)
        }

    init {
        inflate(context, R.layout.layout_car_control_swipe_button, this)

        val dragView = this.dragView
        val doAfterMeasure = {
            sysalio.techonly.sdk.mh.a.g("sync from doAfterMeasure init")
            snapToState(controlState, false, false)
        }

        // Before the first layout, widths are zero and every computed position would be wrong, so
        // the sync waits for the listener below.
        if (dragView.measuredWidth != 0 && dragView.measuredHeight != 0) {
            doAfterMeasure()
        }

        // Sync again once a layout pass has given the drag view a measured size.
        val layoutListener = GlobalLayoutListener(dragView, doAfterMeasure)
        dragView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        lockImage.setOnClickListener {
            if (controlState != ControlState.LOCKED && isEnabled) {
                snapToState(ControlState.LOCKED, true)
            }
        }

        unlockImage.setOnClickListener {
            if (controlState != ControlState.UNLOCKED && isEnabled) {
                snapToState(ControlState.UNLOCKED, true)
            }
        }

        driveImage.setOnClickListener {
            if (controlState != ControlState.DRIVE && isEnabled) {
                snapToState(ControlState.DRIVE, true)
            }
        }

    }

    /**
     * Runs onReady once: after the first layout in which the view has a non-zero size, it removes
     * itself.
     */
    class GlobalLayoutListener(
            private val view: View,
            private val onReady: () -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth != 0 && view.measuredHeight != 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onReady()
            }
        }
    }

    /**
     * Positions are translationX values for the thumb; DRIVE is the rightmost one and LOCKED the
     * leftmost, and both clamp the thumb's travel.
     */
    private val dragFinalPosition: Float
        get() = viewCenterX(driveView) - paddingEnd

    private val dragInitialPosition: Float
        get() = paddingStart + viewCenterX(lockView)

    /**
     * Gives the translation that centres the thumb over the given view, for example x 100, width
     * 60, thumb width 40 gives 110.
     */
    private fun viewCenterX(view: View) = view.x + (view.width / 2.0f) - (dragView.width / 2.0f)

    private val gestureListener: GestureDetector.OnGestureListener
        get() = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                // Returning false for a down outside the padded area means the detector reports no
                // interest, so the rest of that gesture is not handled.
                return !isOutOfBounds(e.x)
            }

            // distanceX is the previous x minus the new x, so it is negative when the finger moves
            // right.
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return onDragScroll(distanceX)
            }
        }

    private fun positionForState(state: ControlState) = when (state) {
        ControlState.LOCKED -> dragInitialPosition
        ControlState.UNLOCKED -> viewCenterX(unlockView)
        ControlState.DRIVE -> dragFinalPosition
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).also {
        it.controlState = currentState
        // Children store their state in this SavedState's own array rather than the shared
        // container, so instances with the same child ids do not overwrite each other.
        for (i in 0 until childCount) {
            getChildAt(i).saveHierarchyState(it.childStates as SparseArray<Parcelable>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRestoreInstanceState(state: Parcelable?) = (state as SavedState).let {
        super.onRestoreInstanceState(it.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(it.childStates as SparseArray<Parcelable>)
        }
        // Only the field is set here: no listener fires and the thumb is not moved.
        currentState = it.controlState
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Stops the default pass that would save the children into the parent container;
        // onSaveInstanceState saves them instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only a down on the thumb is taken from the children while enabled; other touches still
        // reach the state images' click listeners.
        return ev.actionMasked == MotionEvent.ACTION_DOWN && isEnabled && isTouchOnDragView(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // On lift or cancel the thumb settles at the nearest state, unless an animation is already
        // carrying it there.
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && !animating) {
            snapToNearestState()
        }
        return gestureDetector.onTouchEvent(event)
    }

    private fun isTouchOnDragView(ev: MotionEvent): Boolean {
        // Builds a horizontal range from the thumb's left plus translation and a vertical range
        // from its top plus translation, then checks the touch point against both.
        val top = dragView.left + dragView.translationX
        val bottom = top + dragView.width
        val left = dragView.top + dragView.translationY
        val right = left + dragView.height
        return ev.x in top..bottom && ev.y in left..right
    }

    private fun isOutOfBounds(eventX: Float) = eventX < paddingStart || eventX > width - paddingEnd

    private fun snapToNearestState() {
        val state = stateForPosition(dragView.translationX)
        snapToState(state, true)
    }

    private fun snapToState(state: ControlState, animate: Boolean = false, changeByUser: Boolean = true) {
        val finalPosition = positionForState(state)
        // Clamped so an animation starts from inside the track even if translationX is still
        // outside it.
        val currentPosition = dragView.translationX.coerceIn(dragInitialPosition, dragFinalPosition)

        if (animate) {
            animateTo(currentPosition, finalPosition, state)
        } else {
            moveDragView(finalPosition, state)
        }

        // currentState changes right away, before any animation ends, so later scrolls compare
        // against the target state.
        val oldState = currentState
        currentState = state

        if (state != oldState) {
            onStateChanged?.invoke(state, oldState, changeByUser)
        }
    }

    private fun onDragScroll(offset: Float): Boolean {
        if (animating) {
            return false
        }
        // Example: translationX 50 and distanceX -10 give 60, then clamped to the track.
        val updatedPosition = (dragView.translationX - offset).coerceIn(dragInitialPosition, dragFinalPosition)
        val newState = stateForPosition(updatedPosition)
        if (currentState != newState) {
            // Crossing a boundary during a drag animates the thumb to that state's position
            // instead of tracking the finger.
            snapToState(newState, true)
        } else {
            moveDragView(updatedPosition)
        }
        return true
    }

    private fun animateTo(start: Float, end: Float, final: ControlState) {

        val animator = ValueAnimator().apply {
            setFloatValues(start, end)
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }

        animator.addUpdateListener {
            moveDragView(it.animatedValue as Float)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                // Lands exactly on the target and only now swaps the thumb's icon to match the
                // state.
                moveDragView(end, final)
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
            }

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })

        animator.start()
    }

    private fun stateForPosition(position: Float): ControlState {


        val normalizedPosition = position.coerceIn(dragInitialPosition, dragFinalPosition)
        val unlockedThreshold = viewCenterX(unlockView)
        // With the UNLOCKED centre at 200, the boundaries are 100 and 300: below 100 is LOCKED,
        // 100 to 300 is UNLOCKED and above 300 is DRIVE.
        val driveThreshold = unlockedThreshold + 0.5f * unlockedThreshold

        return when {
            normalizedPosition < unlockedThreshold * 0.5f -> ControlState.LOCKED
            normalizedPosition > unlockedThreshold * 0.5f && normalizedPosition < driveThreshold -> ControlState.UNLOCKED
            // A position exactly on a boundary matches none of these and falls to LOCKED.
            normalizedPosition > driveThreshold -> ControlState.DRIVE
            else -> ControlState.LOCKED
        }
    }

    private fun moveDragView(dragX: Float, state: ControlState? = null) {
        dragView.translationX = dragX
        // Without a state, only the position changes; the icon is updated just for final
        // positions.
        state?.let { setDragImageByState(it) }
    }

    private fun setDragImageByState(state: ControlState) {
        val drawableRes = when (state) {
            ControlState.LOCKED -> R.drawable.ic_lock
            ControlState.UNLOCKED -> R.drawable.ic_unlock
            ControlState.DRIVE -> R.drawable.ic_wheel
        }
        dragViewContentImage.setImageResource(drawableRes)
    }

    /**
     * value is the stable integer written to the parcel.
     */
    enum class ControlState(val value: Int) {
        LOCKED(0),
        UNLOCKED(1),
        DRIVE(2);

        companion object {
            /**
             * first throws NoSuchElementException if no state has this value.
             */
            fun fromValue(value: Int) = ControlState.values().first { it.value == value }
        }
    }

    @Suppress("UNUSED")
    private class SavedState : View.BaseSavedState {

        var childStates: SparseArray<Any> = SparseArray()

        var controlState = ControlState.LOCKED

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Fields are read in the same order writeToParcel writes them: super state, child states,
         * then the state value.
         */
        private constructor(source: Parcel, loader: ClassLoader?) : super(source) {
            childStates = source.readSparseArray(loader)
            controlState = ControlState.fromValue(source.readInt())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {

                override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)

                override fun newArray(size: Int) = arrayOfNulls<SavedState?>(size)

                override fun createFromParcel(source: Parcel) = createFromParcel(source, null)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childStates)
            out.writeInt(controlState.value)
        }
    }
}
