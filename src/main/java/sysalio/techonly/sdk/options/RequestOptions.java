/*
 * Immutable value holding a maximum item count and two flags; it is built only through its Builder
 * and compared by value.
 */
package sysalio.techonly.sdk.options;

import com.google.android.gms.common.internal.Objects;

public class RequestOptions {

    private final int maxItems;
    private final boolean allowEmpty;
    private final boolean showHeader;

    private RequestOptions(
            int maxItems,
            boolean allowEmpty,
            boolean showHeader) {
        this.maxItems = maxItems;
        this.allowEmpty = allowEmpty;
        this.showHeader = showHeader;
    }

    /**
     * Equal when all three fields match; hashCode hashes the same three fields, so equal objects
     * share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RequestOptions)) {
            return false;
        }
        RequestOptions other = (RequestOptions) o;
        return other.maxItems == this.maxItems
                && other.showHeader == showHeader
                && other.allowEmpty == allowEmpty;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(maxItems, showHeader, allowEmpty);
    }

    public static class Builder {

        /**
         * A Builder left unchanged yields maxItems 1 with both flags false.
         */
        private int maxItems = 1;
        private boolean allowEmpty = false;
        private boolean showHeader = false;

        public RequestOptions build() {
            return new RequestOptions(maxItems, allowEmpty, showHeader);
        }
    }
}
