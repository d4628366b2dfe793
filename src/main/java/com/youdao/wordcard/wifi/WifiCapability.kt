/*
 * Names the three Wi-Fi security kinds: WEP, WPA or no password.
 */
package com.youdao.wordcard.wifi

enum class WifiCapability {

    /** WEP加密  */
    WIFI_CIPHER_WEP,

    /** WPA加密  */
    WIFI_CIPHER_WPA,

    /** 无加密  */
    WIFI_CIPHER_NO_PASS
}
