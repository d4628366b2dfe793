/*
 * Fixed set of family roles, each with the string sent to the server, a Chinese display label and
 * a head icon drawable. Declaration order sets the grid order, because IdentityAdapter indexes
 * values() by position.
 */
package com.youdao.wisdom.identity;

import com.youdao.wisdom.R;

public enum Identity {
    FATHER("father", "爸爸", R.drawable.identity_father),
    MOTHER("mother", "妈妈", R.drawable.identity_mother),
    GRANDFATHER("grandfather", "爷爷", R.drawable.identity_grandfather),
    GRANDMOTHER("grandmother", "奶奶", R.drawable.identity_grandmother),
    GRANDPA("grandpa", "外公", R.drawable.identity_grandpa),
    GRANDMA("grandma", "外婆", R.drawable.identity_grandma),
    FAMILY("family", "家人", R.drawable.identity_family),
    ;

    public final String serverName;
    public final String showName;
    public final int resHeadIcon;

    /**
     * The two-argument form leaves resHeadIcon at 0; none of the declared constants use it.
     */
    Identity(String serverName, String showName) {
        this(serverName, showName, 0);
    }

    Identity(String serverName, String showName, int resHeadIcon) {
        this.serverName = serverName;
        this.showName = showName;
        this.resHeadIcon = resHeadIcon;
    }

    public String getServerName() {
        return serverName;
    }

    public String getShowName() {
        return showName;
    }
}
