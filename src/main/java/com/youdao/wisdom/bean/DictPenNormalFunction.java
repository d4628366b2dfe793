package com.youdao.wisdom.bean;

/**
 * The data of a COMMON pen function: whether it is switched on (see SwitchOptions).
 */
public class DictPenNormalFunction extends SceneData {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
