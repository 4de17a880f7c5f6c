package com.garvevik.minisharing.screens.main

import sysalio.techonly.sdk.be.g
import sysalio.techonly.sdk.mh.a

class MainViewModel {
    /**
     * Lets initializeApp be passed where a no-argument function value is expected.
     */
    private inner class InitializeAppAction : () -> Unit {
        override fun invoke(): Unit {
            initializeApp()

            return Unit
        }
    }

    /**
     * Handles a failed booking refresh by passing the throwable on with a fixed message; nothing
     * is rethrown.
     */
    private object BookingUpdateErrorLogger : g<Throwable> {
        override fun e(t: Throwable) {
            a.i(tag).c(t, "Failed to fetch updated booking")
        }
    }
}
