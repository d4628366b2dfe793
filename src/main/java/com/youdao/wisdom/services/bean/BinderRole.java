package com.youdao.wisdom.services.bean;

/**
 * A parent's role over a child: the super binder manages the other binders.
 */
public enum BinderRole {
    BINDER("binder"),
    SUPER_BINDER("super_binder"),
    UNKNOWN("");

    private final String value;

    BinderRole(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The role that the server names bindRole, UNKNOWN for any other name. */
    public static BinderRole getBinderRole(String bindRole) {
        for (BinderRole role : values()) {
            if (role != UNKNOWN && role.value.equals(bindRole)) {
                return role;
            }
        }
        return UNKNOWN;
    }
}
