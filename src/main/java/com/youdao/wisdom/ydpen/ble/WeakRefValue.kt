package com.youdao.wisdom.ydpen.ble

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property held weakly, so that a callback kept by a BLE object does not keep its owner alive.
 */
class WeakRefValue<T> : ReadWriteProperty<Any, T?> {
    private var ref: WeakReference<T>? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T? = ref?.get()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        ref = value?.let { WeakReference(it) }
    }
}
