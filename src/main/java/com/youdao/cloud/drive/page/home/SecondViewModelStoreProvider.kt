/*
 * Supplies a ViewModelStore by calling ownerProducer on every invocation, so nothing is cached.
 */
package com.youdao.cloud.drive.page.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SecondViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore by { ownerProducer.invoke().viewModelStore }
