/*
 * Exposes five collection helpers as static methods that each forward their arguments unchanged to
 * a helper class and return its result.
 */
package kotlin.collections;

import java.util.List;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * Delegates with the same iterable and fallback value i, so any default handling happens in
     * the helper.
     */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int i) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, i);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public static <T> List<T> listOf(T t) {
        return CollectionsKt__CollectionsJVMKt.listOf(t);
    }

    public static <T> T single(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    public static <T> List<T> take(Iterable<? extends T> iterable, int i) {
        return CollectionsKt___CollectionsKt.take(iterable, i);
    }
}
