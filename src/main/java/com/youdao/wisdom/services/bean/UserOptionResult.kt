/*
 * YoudaoParams typed with UserOptionData, whose four string fields are all nullable, so readers
 * must null-check each one.
 */
package com.youdao.wisdom.services.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class UserOptionResult: YoudaoParams<UserOptionResult.UserOptionData>() {
    data class UserOptionData( val yid:String?, val nickName :String?, val option_gender :String?, val option_avatar :String?)
}
