package sysalio.techonly.sdk.loghelpers;

import org.slf4j.helpers.MessageFormatter;

/** SLF4J's MessageFormatter argument helpers under the names the code uses. */
public final class ArgumentUtils {
    private ArgumentUtils() {
    }

    /** MessageFormatter.getThrowableCandidate(args): the last argument if it is a Throwable, else null. */
    public static Throwable throwableOf(Object[] args) {
        return MessageFormatter.getThrowableCandidate(args);
    }

    /** MessageFormatter.trimmedCopy(args): the arguments without the last one. */
    public static Object[] argsWithoutThrowable(Object[] args) {
        return MessageFormatter.trimmedCopy(args);
    }
}
