package sysalio.techonly.sdk.drawable2;

/**
 * Event2 under the name the booking interval screen uses: a one-time wrapper for data exposed
 * through a LiveData.
 *
 * @param <T> the type of the wrapped content
 */
public class Event<T> extends Event2<T> {

    public Event(T content) {
        super(content);
    }
}
