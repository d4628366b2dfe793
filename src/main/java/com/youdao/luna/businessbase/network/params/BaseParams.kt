/*
 * Abstract base that makes each subclass report success through isOk.
 */
package com.youdao.luna.businessbase.network.params

abstract class BaseParams {
    abstract fun isOk(): Boolean
}
