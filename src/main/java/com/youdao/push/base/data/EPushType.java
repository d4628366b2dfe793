/*
 * Names each push vendor channel, plus a DEFAULT value.
 */
package com.youdao.push.base.data;

/*
 * 厂商标识
 * */
public enum EPushType {
    DEFAULT, HUAWEI, XIAOMI, OPPO, VIVO, YUNXIN, HANGYAN
}
