package com.netease.urs.android.sfl;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Which carrier the SIM belongs to, from its operator code (MCC+MNC); one-pass login is offered
 * only for the three mainland carriers.
 */
public class SdkHelper {

    public enum OperatorType {
        /** China Mobile */
        CM,
        /** China Unicom */
        CU,
        /** China Telecom */
        CT,
        UNKNOWN
    }

    public static OperatorType getOperatorType(Context context) {
        if (context == null) {
            return OperatorType.UNKNOWN;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return OperatorType.UNKNOWN;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OperatorType.CM;
            case "46001":
            case "46006":
            case "46009":
                return OperatorType.CU;
            case "46003":
            case "46005":
            case "46011":
                return OperatorType.CT;
            default:
                return OperatorType.UNKNOWN;
        }
    }
}
