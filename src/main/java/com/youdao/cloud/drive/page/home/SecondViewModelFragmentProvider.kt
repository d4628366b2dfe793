/*
 * Function object that always returns the fragment it was built with.
 */
package com.youdao.cloud.drive.page.home

import androidx.fragment.app.Fragment

class SecondViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment by { fragment }
