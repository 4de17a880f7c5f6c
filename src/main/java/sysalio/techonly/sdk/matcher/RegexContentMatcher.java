package sysalio.techonly.sdk.matcher;

import sysalio.techonly.sdk.rule.Rule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of ContentMatcher based on java regular expressions.
 *
 */
public final class RegexContentMatcher implements ContentMatcher {
    /**
     * Upper bound on distinct compiled regexes kept per matcher instance.
     */
    private final static int PATTERN_CACHE_SIZE = 100;

    /**
     * Pattern cache instance.
     */
    private final PatternCache patternCache;

    /**
     * Only create() builds instances. Each instance has its own cache, so matchers share no
     * compiled patterns.
     */
    private RegexContentMatcher() {
        this.patternCache = new PatternCache(PATTERN_CACHE_SIZE);
    }

    /**
     * Factory method to create instance of {@link ContentMatcher}. To create specialized instances
     * of matchers validating given regular expression and caching the precreated
     * {@link Pattern} objects.
     *
     * @return new instance of {@link ContentMatcher}.
     */
    public static ContentMatcher create() {
        return new RegexContentMatcher();
    }

    /**
     * Checks if the passed content matches the passed pattern as per the {@link
     * Rule#getRegex()}.
     *
     * @param content The content to check against the pattern.
     * @param passwordPattern The pattern to test the content against.
     * @param allowPartialMatches Determines if the password is ok with partial matches, meaning it
     * is ok if the password does not contain all the content of a particular group in the pattern.
     * @return True in case of match. False otherwise.
     */
    private static boolean matchesPattern(final CharSequence content, final Pattern passwordPattern,
        final boolean allowPartialMatches) {
        Matcher matcher = passwordPattern.matcher(content);
        // A full match always returns true.
        if (matcher.matches()) {
            return true;
        }
        // A failed match that reached the end of the content means the content is the start of
        // something the pattern could still match, such as "ab" against "[a-z]{3}". That returns
        // allowPartialMatches; any other failure returns false.
        return allowPartialMatches && matcher.hitEnd();
    }

    /**
     * Implementation for checking if the passed password matches the passed regex pattern.
     *
     * @param password The password to check a regex pattern against.
     * @param rule The rule holding the regex pattern.
     * @param allowPartialMatches Determines if the password is ok with partial matches, meaning it
     * is ok if the password does not contain all the content of a particular group in the pattern.
     * @return True if the regex pattern was successfully matched, false otherwise.
     */
    @Override
    public boolean matches(CharSequence password, Rule rule, boolean allowPartialMatches) {
        String regex = rule.getRegex();

        // An empty regex never matches. A null regex throws NullPointerException here.
        if (regex.length() == 0) {
            return false;
        }

        // An invalid regex throws PatternSyntaxException from compilation rather than returning
        // false.
        Pattern pattern = patternCache.getPattern(regex);
        return matchesPattern(password, pattern, allowPartialMatches);
    }
}
