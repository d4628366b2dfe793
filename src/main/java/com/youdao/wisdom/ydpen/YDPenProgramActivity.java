/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.youdao.wisdom.ydpen;

public final class YDPenProgramActivity {
}
