package sysalio.techonly.sdk.compat;

/**
 * One-way cancellation flag that notifies a listener and a lazily created platform
 * CancellationSignal.
 */
public final class CancelSignal {
  /**
   * Listener that listens for cancellation.
   */
  public interface OnCancelListener {

    /**
     * Called when {@link CancelSignal#cancel2()} is invoked.
     */
    void onCancel();
  }

  private boolean canceled;
  private OnCancelListener listener;
  private Object signal;

  /**
   * Cancels the operation and signals the cancellation listener.
   * If the operation has not yet started, then it will be canceled as soon as it does.
   */
  public void cancel2() {
    OnCancelListener l;
    Object s;
    // Targets are copied under the lock and invoked outside it, so callbacks do not run while this
    // monitor is held.
    synchronized (this) {
      // Only the first call notifies; repeated calls return at once.
      if (canceled) return;
      canceled = true;

      l = listener;
      s = signal;
    }

    try {
      if (l != null) {
        l.onCancel();
      }
      if (s != null && android.os.Build.VERSION.SDK_INT >= 16) {
        ((android.os.CancellationSignal) s).cancel();
      }
    } finally {
      // Waiting threads are woken even if a callback throws.
      synchronized (this) {
        notifyAll();
      }
    }
  }

  /**
   * Returns the platform {@link android.os.CancellationSignal}, created on first use.
   *
   * @return CancellationSignal instance or null if API <= 15.
   */
  public Object getCancellationSignal() {
    if (android.os.Build.VERSION.SDK_INT < 16) return null;

    synchronized (this) {
      if (null == signal) {
        signal = new android.os.CancellationSignal();
        // A signal created after cancellation starts out cancelled, so late callers still see it.
        if (canceled) ((android.os.CancellationSignal) signal).cancel();
      }

      return signal;
    }
  }

  /**
   * @return True if the operation has been canceled, false otherwise.
   */
  public boolean isCanceled() {
    synchronized (this) {
      return canceled;
    }
  }

  /**
   * Throws a {@link CancelledException} if the cancellation signal has been canceled.
   */
  public void throwIfCanceled() {
    if (isCanceled()) {
      throw new sysalio.techonly.sdk.compat.CancelledException();
    }
  }
}
