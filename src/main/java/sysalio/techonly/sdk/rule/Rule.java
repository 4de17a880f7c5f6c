package sysalio.techonly.sdk.rule;

/**
 * A rule that content (such as a password) must follow, given as a regular expression.
 */
public interface Rule {

    /** The regular expression; an empty one matches nothing. */
    String getRegex();
}
