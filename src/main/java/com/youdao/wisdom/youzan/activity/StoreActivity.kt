/*
 * Hosts a single StoreFragment in R.id.container and forwards the store address, new intents and
 * Back presses to it. The address is the intent's extra when present, else the value stored under
 * yd_mall_url in MMKV, else an empty string. Each onResume asks the view model to compare the
 * current login state with the last one it saw.
 */
package com.youdao.wisdom.youzan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ActivityStoreBinding
import com.youdao.wisdom.youzan.activity.model.StoreViewModel
import com.youdao.wisdom.youzan.activity.ui.StoreFragment
import com.youdao.wisdombase.base.Preference

/**
 * 商城: hosts the shop page. Without an address of its own it opens the shop that the start
 * configuration names; Back goes back within the shop first.
 */
class StoreActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_URL = "store_url"

        fun createIntent(context: Context?, url: String?): Intent =
            Intent(context, StoreActivity::class.java).putExtra(EXTRA_URL, url)
    }

    private lateinit var binding: ActivityStoreBinding
    private val viewModel: StoreViewModel by viewModels()
    private var fragment: StoreFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation, the fragment manager has already restored the fragment, so it is
        // looked up first and created only when absent, which avoids a second copy in the
        // container.
        fragment = supportFragmentManager.findFragmentById(R.id.container) as StoreFragment?
        if (fragment == null) {
            val created = StoreFragment.newInstance(storeUrl(intent))
            supportFragmentManager.beginTransaction().add(R.id.container, created).commit()
            fragment = created
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first. StoreViewModel emits only once it has a
        // previous state, so the first call just records the state.
        viewModel.checkLoginChanged()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reuses the existing page with the new address instead of opening another one. Nothing
        // happens while fragment is null.
        fragment?.onNewIntent(storeUrl(intent))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val page = fragment
        if (page != null && page.canGoBack()) {
            page.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun storeUrl(intent: Intent): String {
        val url = intent.getStringExtra(EXTRA_URL)
        // An empty extra counts as missing, so createIntent with an empty url also opens the
        // configured shop.
        if (!url.isNullOrEmpty()) {
            return url
        }
        return Preference.defaultMMKV().decodeString("yd_mall_url") ?: ""
    }
}
