// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview, not served): called
// with the picker's own layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
