/*
 * Shows a scanned text string on its own screen. showScanText puts the result under the SCAN_TEXT
 * extra and starts this activity, and onCreate reads that extra into tvScanText.
 */
package com.youdao.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.youdao.baseapp.activity.RootBaseActivity
import com.youdao.scan.databinding.ScanActivityScanTextBinding

class ScanTextActivity : RootBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ScanActivityScanTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val scanText = intent.getStringExtra(SCAN_TEXT)
        binding.tvScanText.text = scanText
    }

    companion object {
        @JvmStatic
        fun showScanText(activity: Activity, result: String) {
            val intent = Intent(activity, ScanTextActivity::class.java)
            intent.putExtra(SCAN_TEXT, result)
            activity.startActivity(intent)
        }

        /**
         * Extra key shared by showScanText and onCreate.
         */
        val SCAN_TEXT = "scan_text"
    }
}
