/*
 * Gson TypeToken that captures ScreenShareStateBean for parsing JSON into it.
 */
package com.youdao.aladdin.im.fragment

import com.google.gson.reflect.TypeToken
import com.youdao.aladdin.im.model.bean.ScreenShareStateBean

class ScreenShareStateTypeToken : TypeToken<ScreenShareStateBean>()
