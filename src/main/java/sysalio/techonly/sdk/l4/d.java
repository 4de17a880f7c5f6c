package sysalio.techonly.sdk.l4;

/** logback's ShutdownHook under the name the code uses. */
public interface d extends ch.qos.logback.core.hook.ShutdownHook {
}
