/*
 * Holds one callback object; each call to run calls its a() and hands the result to k.d together
 * with the text "invoke(...)".
 */
package com.garvevik.mtools.signup;

import sysalio.techonly.sdk.mf.k;

final class CallbackRunnable implements sysalio.techonly.sdk.be.a {
  private final sysalio.techonly.sdk.lf.a callback;

  CallbackRunnable(sysalio.techonly.sdk.lf.a callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    k.d(callback.a(), "invoke(...)");
  }
}
