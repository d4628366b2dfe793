/*
 * Fixes the YoudaoParams type argument to ClientServiceData under a named class.
 */
package com.youdao.wisdom.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class ClientServiceResult : YoudaoParams<ClientServiceData>()
