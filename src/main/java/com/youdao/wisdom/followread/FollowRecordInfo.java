/*
 * Gson model for one follow-read record from the web page's records array: identifiers, device
 * serial, a URL, dates, product, the reference sentence and integer scores. Every field is marked
 * @Expose and mapped to its JSON key. Serializable lets a record be stored in a Bundle or intent.
 */
package com.youdao.wisdom.followread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowRecordInfo implements Serializable {
    @Expose
    @SerializedName("_id")
    public String id;

    @Expose
    @SerializedName("yid")
    public String yid;

    @Expose
    @SerializedName("sn")
    public String sn;

    @Expose
    @SerializedName("nosUrl")
    public String  nosUrl;

    @Expose
    @SerializedName("date")
    public String date;

    /**
     * Declared as an int, so a JSON number outside int range fails to parse.
     */
    @Expose
    @SerializedName("timestamp")
    public int timestamp;

    @Expose
    @SerializedName("product")
    public String product;

    @Expose
    @SerializedName("create_time")
    public String createTime;

    @Expose
    @SerializedName("update_time")
    public String updateTime;

    /**
     * This is the value FollowReadWebActivity stores as each sentence's status.
     */
    @Expose
    @SerializedName("overall")
    public int overall;

    @Expose
    @SerializedName("pronunciation")
    public int pronunciation;

    @Expose
    @SerializedName("fluency")
    public int fluency;

    @Expose
    @SerializedName("integrity")
    public int integrity;

    @Expose
    @SerializedName("refText")
    public String refText;

    @Expose
    @SerializedName("fromTag")
    public int fromTag;
}
