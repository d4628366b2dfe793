/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi;

/** The SDK's per-product holder; e is the product's config, null before createAPI. */
public class f {
    public NEConfig e;

    public static f a(String product) {
        f holder = new f();
        holder.e = URSdk.findConfig(product);
        return holder;
    }
}
