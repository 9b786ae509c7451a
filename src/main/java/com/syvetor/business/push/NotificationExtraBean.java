/*
 * Holds a title and content pair that moves between Android components as a Parcelable.
 * writeToParcel writes the title and then the content. The Parcel constructor used by CREATOR and
 * readFromParcel both read them back in that same order, so all three must change together. The
 * two check methods compare the title with a decoded string.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    /**
     * Package-private, so code in the same package can set it without the setter; it is the first
     * value written to and read from a parcel.
     */
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; reordering here without matching the readers would swap
        // title and content on the receiving side.
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel, overwriting whatever the
     * fields held before.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.content = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isTokenValid(){
        // equals is called on the decoded string, not on title, so a null title gives false
        // instead of throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.title);
    }

    public boolean isDefaultToken(){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
