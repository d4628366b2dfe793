/*
 * Contract for dispatching an intent within a context, returning a boolean result.
 */
package com.youdao.wisdom.deeplink;

import android.content.Context;
import android.content.Intent;

public interface IDispatchUri {

    public boolean dispatch(Context context, Intent intent);
}
