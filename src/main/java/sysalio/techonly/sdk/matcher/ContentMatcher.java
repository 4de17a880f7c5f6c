package sysalio.techonly.sdk.matcher;

import sysalio.techonly.sdk.rule.Rule;

/**
 * Interface responsible for matching some content against a rule.
 *
 */
public interface ContentMatcher {
    /**
     * Checks if the passed content matches the passed rule.
     *
     * @param content The string content to check a rule against.
     * @param rule The rule to test the content against.
     * @param allowPartialMatches True if partial matches need to produce a positive result.
     * @return True if the content matched the rule, false otherwise.
     */
    boolean matches(CharSequence content, Rule rule, boolean allowPartialMatches);
}
