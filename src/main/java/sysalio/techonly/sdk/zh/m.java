package sysalio.techonly.sdk.zh;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's CollectionsKt under the name the code uses: each member calls the real function. */
public final class m {
    private m() {
    }

    /** collectionSizeOrDefault(iterable, default) */
    public static <T> int o(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** emptyList() */
    public static <T> List<T> f() {
        return CollectionsKt.emptyList();
    }
}
