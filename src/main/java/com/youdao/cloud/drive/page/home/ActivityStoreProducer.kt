/*
 * Returns the host activity's ViewModelStore on each call, so ViewModels are shared with the
 * activity; requireActivity throws while detached.
 */
package com.youdao.cloud.drive.page.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
