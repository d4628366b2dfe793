package com.youdao.baseapp.kt

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that holds its value through a weak reference, so the owner does not keep
 * it alive; it reads null once the value is collected.
 */
class WeakRefValue<T> : ReadWriteProperty<Any?, T?> {

    private var reference: WeakReference<T>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { WeakReference(it) }
    }
}
