/*
 * Reports the points carried by an Intent and copies that points data from one Intent onto
 * another.
 */
package com.youdao.api.baseapp.extension;

import android.content.Intent;

public interface IPointsReporter {

    void reportPoints(Intent intent);

    /**
     * source     源Intent
     * dest       目标Intent
     *
     * 返回目标Intent对象
     */
    Intent transportPointsBundle(Intent dest, Intent source);
}
