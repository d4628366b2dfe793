/*
 * Specializes YoudaoParams with AladdinFocusBean as its type argument, giving focus-state
 * parameters a named type.
 */
package com.youdao.aladdin.im.model.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class AladdinStateBean : YoudaoParams<AladdinFocusBean>()
