/*
 * Base fragment that gets its view binding from the subclass's bind() in onCreateView and returns
 * its root; since binding is lateinit, reading it before onCreateView throws.
 */
package com.youdao.cloud.drive.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class CloudDriveBaseFragment<T: ViewBinding> : Fragment() {
    lateinit var binding: T
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bind(inflater, container)
        return binding.root
    }

    protected abstract fun bind(inflater: LayoutInflater, container: ViewGroup?): T
}
