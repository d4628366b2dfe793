/*
 * Carries product details for the web bridge by extending ProductInfo with two more plain fields,
 * a language string and a display name, each set and read through a getter and setter.
 */
package com.youdao.api.oralsdk.ydk;

import com.youdao.jssdk.model.ProductInfo;

class DictClientInfo extends ProductInfo {
    private String language;
    private String productDisplayName; // 设备中显示的产品名称

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }
}
