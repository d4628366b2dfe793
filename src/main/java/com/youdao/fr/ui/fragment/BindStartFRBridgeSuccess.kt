/*
 * Reports a successful follow-read to YDFollowRead.bridge with the fragment's activity, the
 * result, the current item index and a BindStartFRShowParaphrase callback that leads back to
 * showParaphrase.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.databinding.FrUiFragmentPassionModelMainBinding

internal class BindStartFRBridgeSuccess(
    private val owner: BindStartFRSuccessOwner,
    val frResult: Result,
    val showParaphrase: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val activity = owner.owner.owner.activity
        val currentItemIndex = (owner.owner.owner.viewBinding as FrUiFragmentPassionModelMainBinding).flCenterLayout.getCurrentItemIndex()
        // Nothing is reported when the fragment has no activity or the index is negative, such as
        // -1.
        if (activity != null && currentItemIndex >= 0) {
            YDFollowRead.bridge.onFollowReadSuccess(activity, frResult, currentItemIndex, BindStartFRShowParaphrase(this))
        }
    }
}
