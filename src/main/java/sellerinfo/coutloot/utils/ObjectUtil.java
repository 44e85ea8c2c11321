/*
 * Reports whether the given reference is null, returning true only then.
 */
package sellerinfo.coutloot.utils;

public class ObjectUtil {
    public static boolean isNull(Object object)
    {
        return object == null ? true : false;
    }

}
