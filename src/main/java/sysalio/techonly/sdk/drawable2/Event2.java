package sysalio.techonly.sdk.drawable2;

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents data events.
 *
 * @param <T> the type of the wrapped content
 */
public class Event2<T> {
    private final T content;
    private boolean handled;

    /**
     * New instance constructor.
     *
     * @param content the wrapped content
     */
    public Event2(T content) {
        this.content = content;
        this.handled = false;
    }

    /**
     * Returns the content and prevents its use again.
     *
     * @return the content, or null if it was already returned
     */
    public final T getContentIfNotHandled() {
        // The first call returns the content and marks it handled; every later call returns null.
        // Null content cannot be told apart from an already handled event.
        if (this.handled) {
            return null;
        } else {
            this.handled = true;
            return this.content;
        }
    }
}
