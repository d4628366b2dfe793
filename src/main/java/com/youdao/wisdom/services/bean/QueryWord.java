/*
 * Carries one word with its source language, target language and translation, plus a list
 * position. It can travel both as JSON through Gson and between Android components as a
 * Parcelable. The Parcel constructor must read the five fields in exactly the order writeToParcel
 * writes them.
 */
package com.youdao.wisdom.services.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class QueryWord implements Parcelable {
    @SerializedName("word")
    @Expose
    private String word;
    @SerializedName("lanFrom")
    @Expose
    private String lanFrom;
    @SerializedName("lanTo")

    @Expose
    private String lanTo;
    @SerializedName("trans")
    @Expose
    private String trans;
    private int position = -1;

    public QueryWord() {
    }

    public QueryWord(String word, String lanFrom, String lanTo, String trans) {
        this.word = word;
        this.lanFrom = lanFrom;
        this.lanTo = lanTo;
        this.trans = trans;
    }

    protected QueryWord(Parcel in) {
        word = in.readString();
        lanFrom = in.readString();
        lanTo = in.readString();
        trans = in.readString();
        position = in.readInt();
    }

    public static final Creator<QueryWord> CREATOR = new Creator<QueryWord>() {
        @Override
        public QueryWord createFromParcel(Parcel in) {
            return new QueryWord(in);
        }

        @Override
        public QueryWord[] newArray(int size) {
            return new QueryWord[size];
        }
    };

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getLanFrom() {
        return lanFrom;
    }

    public void setLanFrom(String lanFrom) {
        this.lanFrom = lanFrom;
    }

    public String getLanTo() {
        return lanTo;
    }

    public void setLanTo(String lanTo) {
        this.lanTo = lanTo;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns this so the call can be chained, as in new QueryWord(w, a, b, t).setPosition(3).
     */
    public QueryWord setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QueryWord word = (QueryWord) o;
        // Position takes part in equality, so the same word at positions 2 and 5 counts as two
        // different objects to equals and hashCode.
        return position == word.position &&
                this.word.equals(word.word) &&
                Objects.equals(lanFrom, word.lanFrom) &&
                Objects.equals(lanTo, word.lanTo) &&
                Objects.equals(trans, word.trans);
    }

    @Override
    public int hashCode() {
        return Objects.hash(word, lanFrom, lanTo, trans, position);
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds only strings and an int and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(lanFrom);
        dest.writeString(lanTo);
        dest.writeString(trans);
        dest.writeInt(position);
    }
}
