package com.youdao.wisdom.component

import android.content.Context
import com.youdao.api.oralloginsdk.AccountMessenger
import com.youdao.api.oralloginsdk.IAccountSupporter

/**
 * The app's side of the login module: the product keys of the account service and the legal pages
 * shown on the login page. Login, cookies and the profile come from AccountMessenger.
 */
object WisdomAccountMessenger : AccountMessenger() {

    private object ProductConfigs : IAccountSupporter.IProductConfigs {
        override fun getOnePassKey(): String = "YOUR_ONE_PASS_KEY"

        override fun getUrsProduct(): String = "YOUR_URS_PRODUCT"

        override fun getProductPrivateKey(): String = "YOUR_PRODUCT_PRIVATE_KEY"

        override fun getUrsServerPublicKey(): String = "YOUR_URS_SERVER_PUBLIC_KEY"
    }

    override fun initSupporter(messenger: AccountMessenger) {
    }

    override fun goToLogin4Result(context: Context) {
        goToLogin(context)
    }

    override fun getProduct(): IAccountSupporter.IProductConfigs = ProductConfigs

    override fun getServiceTermsURL(): String =
        "https://c.youdao.com/dict/hardware/law/intelligent_learning_terms_service.html"

    override fun getPrivacyPolicyURL(): String =
        "https://c.youdao.com/dict/hardware/law/smart_learning_privacy.html"

    override fun getPrivacyPolicyOverseaURL(): String =
        "https://c.youdao.com/dict/hardware/law/smart_learning_privacy_en.html"
}
