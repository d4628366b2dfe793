/*
 * Forwards each call to the showParaphrase function held by the BindStartFRBridgeSuccess that
 * created it.
 */
package com.youdao.fr.ui.fragment

internal class BindStartFRShowParaphrase(
    private val outer: BindStartFRBridgeSuccess,
) : Function0<Unit> {
    override fun invoke() {
        outer.showParaphrase()
    }
}
