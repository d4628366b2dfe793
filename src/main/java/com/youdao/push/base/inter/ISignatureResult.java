/*
 * Receives the outcome of GetSignatureTask; data is non-null only when state is true.
 */
package com.youdao.push.base.inter;

import com.youdao.push.base.data.SignatureData;

public interface ISignatureResult {
    void getResult(boolean state,SignatureData data);
}
