package com.youdao.luna.appbase.ui.base;

import androidx.fragment.app.Fragment;

/**
 * The common base of the luna screens' fragments.
 */
public abstract class BaseFragment extends Fragment {
}
