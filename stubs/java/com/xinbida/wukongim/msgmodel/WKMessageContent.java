/* Stand-in for the IM SDK's message content base (not served here): a content type number,
   JSON encoding both ways, a display text, and parceling of the type. */
package com.xinbida.wukongim.msgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WKMessageContent implements Parcelable {
    public int type;

    public WKMessageContent() {
    }

    protected WKMessageContent(Parcel in) {
        type = in.readInt();
    }

    public JSONObject encodeMsg() {
        return new JSONObject();
    }

    public WKMessageContent decodeMsg(JSONObject jsonObject) {
        return this;
    }

    public String getDisplayContent() {
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
