// Stand-in for the maker's material widget library (com.youdao.ydmaterial, not in the tree): an
// indeterminate circular progress spinner.
package com.youdao.ydmaterial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class YDProgressView extends ProgressBar {

    public YDProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public YDProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public YDProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIndeterminate(true);
    }

    public void spin() {
        setIndeterminate(true);
    }

    public void stopSpinning() {
        setIndeterminate(false);
    }
}
