package sysalio.techonly.sdk.textwatch

import android.animation.AnimatorListenerAdapter

/** Android's AnimatorListenerAdapter under the name the input field uses; callbacks are the real ones. */
abstract class AnimatorAdapter : AnimatorListenerAdapter()
