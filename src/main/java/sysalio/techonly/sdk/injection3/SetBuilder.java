/*
 * Collects non-null contributions in a list, and build turns them into an unmodifiable set, using
 * a smaller set form for zero or one elements.
 */
package sysalio.techonly.sdk.injection3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SetBuilder<T> {
    private final List<T> contributions;

    private SetBuilder(int size) {
        // The size only presizes the list; adding more elements than that still works.
        this.contributions = new ArrayList<>(size);
    }

    public static <T> SetBuilder<T> withExpectedSize(int size) {
        return new SetBuilder<>(size);
    }

    public SetBuilder<T> add(T contribution) {
        contributions.add(Preconditions2.checkNotNullWithMessage(contribution, "Set contributions cannot be null"));
        return this;
    }

    public Set<T> build() {
        // Duplicates collapse only in the default case: adding "a" twice gives size 2, so a
        // HashSet is built and the result holds one element. The 0 and 1 cases also return
        // immutable sets.
        switch (contributions.size()) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(contributions.get(0));
            default:
                return Collections.unmodifiableSet(new HashSet<>(contributions));
        }
    }
}
