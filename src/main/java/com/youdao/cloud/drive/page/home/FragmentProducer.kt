/*
 * Returns the same wrapped fragment on every call, as a fixed owner producer.
 */
package com.youdao.cloud.drive.page.home

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
