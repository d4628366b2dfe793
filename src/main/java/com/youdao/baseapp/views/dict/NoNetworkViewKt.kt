@file:JvmName("NoNetworkViewKt")

package com.youdao.baseapp.views.dict

import android.view.View
import kotlin.Lazy

// Looks the view up by id on first access and caches it once found
fun <T : View> View.viewFinder(id: Int) = object : Lazy<T?> {

  // Holds only a found view; a null lookup, such as one before inflation, is retried on the next
  // access.
  private var _value: Any? = null

  override fun isInitialized(): Boolean {
    return _value != null
  }

  override val value: T?
    get() {
      if (_value == null) {
        _value = this@viewFinder.findViewById<T>(id)
      }
      return _value as T?
    }
}
