package sysalio.techonly.sdk.wg;

/**
 * SLF4J's Logger under the name the code uses: wraps the real org.slf4j.Logger and maps each
 * member the code calls onto the real logging method.
 */
public final class c {
    private final org.slf4j.Logger logger;

    c(org.slf4j.Logger logger) {
        this.logger = logger;
    }

    /** debug(format, arg) */
    public void a(String format, Object arg) {
        logger.debug(format, arg);
    }

    /** debug(format, arg1, arg2) */
    public void v(String format, Object arg1, Object arg2) {
        logger.debug(format, arg1, arg2);
    }

    /** info(msg) */
    public void r(String msg) {
        logger.info(msg);
    }

    /** info(msg, t) */
    public void p(String msg, Throwable t) {
        logger.info(msg, t);
    }

    /** warn(msg) */
    public void t(String msg) {
        logger.warn(msg);
    }

    /** warn(format, arg) */
    public void n(String format, Object arg) {
        logger.warn(format, arg);
    }

    /** warn(msg, t) */
    public void q(String msg, Throwable t) {
        logger.warn(msg, t);
    }

    /** error(msg) */
    public void c(String msg) {
        logger.error(msg);
    }

    /** error(msg, t) */
    public void e(String msg, Throwable t) {
        logger.error(msg, t);
    }

    /** warn(format, arg1, arg2) */
    public void g(String format, Object arg1, Object arg2) {
        logger.warn(format, arg1, arg2);
    }
}
