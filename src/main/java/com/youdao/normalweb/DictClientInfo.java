/*
 * Extends ProductInfo with two plain string properties, a language and a product display name,
 * each stored and returned unchanged through its getter and setter.
 */
package com.youdao.normalweb;

import com.youdao.jssdk.model.ProductInfo;

class DictClientInfo extends ProductInfo {

    private String language;

    private String productDisplayName;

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
