/*
 * Parcelable reply from PermissionActivity to IPCPermissionProxy that carries one outcome code,
 * matched against the three constants below. writeToParcel and the Parcel constructor handle
 * exactly one int, so they must stay in step.
 */
package com.youdao.apisupport.noui;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalPermissionMsg implements IMessage {
    public static final int ON_GRANTED = 0;
    public static final int ON_DENY_TEMP = 1;
    public static final int ON_DENY_PERMANENT = 2;
    /**
     * Defaults to ON_GRANTED, but both constructors overwrite it.
     */
    public int mResult = ON_GRANTED;

    public NormalPermissionMsg(int result) {
        mResult = result;
    }

    protected NormalPermissionMsg(Parcel in) {
        mResult = in.readInt();
    }

    /**
     * Used by getParcelableExtra to rebuild the message from the parcel on the receiving side.
     */
    public static final Parcelable.Creator<NormalPermissionMsg> CREATOR = new Parcelable.Creator<NormalPermissionMsg>() {
        @Override
        public NormalPermissionMsg createFromParcel(Parcel in) {
            return new NormalPermissionMsg(in);
        }

        @Override
        public NormalPermissionMsg[] newArray(int size) {
            return new NormalPermissionMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResult);
    }
}
