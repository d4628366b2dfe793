/*
 * Lets an activity supply its own User in place of the global singleton.
 */
package com.youdao.oralloginsdk.bind;

import com.youdao.oralloginsdk.entity.User;

public interface ISupportUserActivity {
    User getUser_2();
}
