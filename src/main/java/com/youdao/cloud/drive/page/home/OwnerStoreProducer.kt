/*
 * Casts whatever the owner producer returns to ViewModelStoreOwner on each call and returns its
 * store; a non-owner throws ClassCastException.
 */
package com.youdao.cloud.drive.page.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: () -> Any) : () -> ViewModelStore {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
