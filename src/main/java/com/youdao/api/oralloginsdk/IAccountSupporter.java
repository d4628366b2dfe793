/*
 * Host-supplied account settings: the per-product login keys and the URLs of the service terms and
 * privacy policies.
 */
package com.youdao.api.oralloginsdk;

import com.youdao.baseapp.ISupporter;

public interface IAccountSupporter extends ISupporter<AccountMessenger> {

    IProductConfigs getProduct();

    /**
     * 服务条款
     */
    String getServiceTermsURL();

    /**
     * 隐私政策
     */
    String getPrivacyPolicyURL();

    /**
     * 海外隐私政策
     */

    String getPrivacyPolicyOverseaURL();

    /**
     * Per-product keys and identifiers that the host returns from getProduct.
     */
    interface IProductConfigs {

        String getOnePassKey();

        String getUrsProduct();

        String getProductPrivateKey();

        String getUrsServerPublicKey();

    }

}
