/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. The common type of the store page events.
 */
package com.youzan.androidsdk.event;

public interface Event {
}
