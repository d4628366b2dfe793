package com.youdao.wisdom.services.bean

data class DeviceCanDeleteResult(
    val role: String,
    val underControl: Boolean
) {

    /**
     * SUPER_BINDER may always delete, and SELF only when not under control, since && binds tighter
     * than ||.
     */
    fun isCanDelete(): Boolean {
        return Role.SUPER_BINDER.roleName == role ||
                Role.SELF.roleName == role && !underControl
    }

    fun isCanUnbind(): Boolean {
        return role == Role.BINDER.roleName
    }
}
