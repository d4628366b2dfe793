/*
 * Registers five fixed ApiMonitor descriptors in one call: four from AccountService and one from
 * ShareAccountService.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.apimonitor.ApiMonitor

object ApiMonitorRegister {

    fun init() {
        ApiMonitor.register(AccountService.GET_USER_PROFILE_INFO)
        ApiMonitor.register(AccountService.GET_LOGIN_INFO_WITH_TOKEN)
        ApiMonitor.register(AccountService.SEND_BIND_APPLY)
        ApiMonitor.register(AccountService.BIND_CHECK_4_QRCODE)
        // SEND_SSO_LOGIN is built when ShareAccountService's companion first loads, so its
        // test-or-production choice is fixed at that point.
        ApiMonitor.register(ShareAccountService.SEND_SSO_LOGIN)
    }

}
