package sysalio.techonly.sdk.util3;

/**
 * Invokes a producer and returns its result.
 */
public interface Invoker {

    < T> T invoke(Producer<T> producer);

    /**
     * Produces a value.
     * @param <T>
     */
    interface Producer<T> {

        /**
         * Supplies the value that invoke hands back to its caller.
         */
        T produce();

    }

}
