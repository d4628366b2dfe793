/* Stand-in for the cropper SDK's view (see CropImage): only the guideline modes that callers name. */
package com.youdao.ydcropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
