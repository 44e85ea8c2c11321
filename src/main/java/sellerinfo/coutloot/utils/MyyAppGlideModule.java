/*
 * Empty AppGlideModule subclass that adds no registrations or option changes.
 */
package sellerinfo.coutloot.utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MyyAppGlideModule extends AppGlideModule{

}
