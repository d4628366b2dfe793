/*
 * Pairs a lifecycle owner with its DisposableManager, both stored through WeakRefValue delegates.
 */
package com.youdao.baseapp.helper

import androidx.lifecycle.LifecycleOwner
import com.youdao.baseapp.kt.WeakRefValue

class Group {
    var owner: LifecycleOwner? by WeakRefValue()
    var disposableManager: DisposableManager? by WeakRefValue()
}
