/*
 * Combines the oral caller and supporter contracts into the type OralSdkMessenger implements.
 */
package com.youdao.api.oralsdk;

public interface IOralMessenger extends IOralCaller, IOralSupporter {
}
