package com.youdao.fr.ui.fragment

/**
 * What a follow-read success callback reaches its fragment through: the scoring listener of one
 * start-button click ([owner]), whose owner is the fragment that the click belongs to.
 */
internal class BindStartFRSuccessOwner(val owner: ClickOwner) {

    /** One click of the start button on [owner]. */
    internal class ClickOwner(val owner: PassionModelMainFragment)
}
