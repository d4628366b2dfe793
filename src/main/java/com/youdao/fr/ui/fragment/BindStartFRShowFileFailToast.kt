/*
 * Singleton callback that shows a fixed toast text through YDFollowRead.bridge.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.service.YDFollowRead

internal object BindStartFRShowFileFailToast : Function0<Unit> {
    override fun invoke() {
        YDFollowRead.bridge.showToast("文件失败")
    }
}
