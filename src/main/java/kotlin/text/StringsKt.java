/*
 * Exposes string helpers as static methods, each of which passes every argument unchanged to the
 * method of the same name in StringsKt__StringsKt, StringsKt__StringsJVMKt or
 * StringsKt__StringBuilderKt and returns its result. Further members are inherited from
 * StringsKt___StringsKt. No state is kept, so the methods can be called in any order.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

// Facade that forwards to the per-file string helper classes.
public final class StringsKt extends StringsKt___StringsKt {
    /**
     * Declared to throw IOException because writing to a general Appendable may fail; the element
     * and transform are handed over as given.
     */
    public static <T> void appendElement(Appendable appendable, T element,
            Function1<? super T, ? extends CharSequence> transform) throws IOException {
        StringsKt__StringBuilderKt.appendElement(appendable, element, transform);
    }

    /**
     * The mask and handler are passed through untouched, so a caller must supply the mask layout
     * that the helper expects.
     */
    public static boolean contains$default(CharSequence receiver, CharSequence other, boolean ignoreCase, int mask, Object handler) {
        return StringsKt__StringsKt.contains$default(receiver, other, ignoreCase, mask, handler);
    }

    public static boolean endsWith$default(String receiver, String suffix, boolean ignoreCase, int mask, Object handler) {
        return StringsKt__StringsJVMKt.endsWith$default(receiver, suffix, ignoreCase, mask, handler);
    }

    /**
     * A static three-argument method, so it does not override Object.equals; ignoreCase is
     * forwarded as given.
     */
    public static boolean equals(String receiver, String other, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.equals(receiver, other, ignoreCase);
    }

    public static boolean equals$default(String receiver, String other, boolean ignoreCase, int mask, Object handler) {
        return StringsKt__StringsJVMKt.equals$default(receiver, other, ignoreCase, mask, handler);
    }

    public static String replace(String receiver, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt__StringsJVMKt.replace(receiver, oldValue, newValue, ignoreCase);
    }

    public static String replace$default(String receiver, String oldValue, String newValue, boolean ignoreCase, int mask, Object handler) {
        return StringsKt__StringsJVMKt.replace$default(receiver, oldValue, newValue, ignoreCase, mask, handler);
    }

    /**
     * Returns a raw List, so callers get no element type from this signature.
     */
    public static List split$default(CharSequence receiver, String[] delimiters, boolean ignoreCase, int limit, int mask, Object handler) {
        return StringsKt__StringsKt.split$default(receiver, delimiters, ignoreCase, limit, mask, handler);
    }

    public static boolean startsWith$default(String receiver, String prefix, boolean ignoreCase, int mask, Object handler) {
        return StringsKt__StringsJVMKt.startsWith$default(receiver, prefix, ignoreCase, mask, handler);
    }

    /**
     * The result is a CharSequence, not a String, so a caller that needs a String must convert it.
     */
    public static CharSequence trim(CharSequence receiver) {
        return StringsKt__StringsKt.trim(receiver);
    }
}
