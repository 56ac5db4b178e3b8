package com.ralbenex.accountservices.moudle;

import android.os.Parcel;

import androidx.annotation.Keep;

/**
 * A response whose {@code data} is also kept as raw JSON text ({@link #getDataStr()}), so that the
 * converter can hand it on to the account store. {@code type} tells what the data is: 1 = login
 * data, 2 = member data; the converter passes {@code type} values, the last one being the text.
 */
@Keep
public class StringDataModel extends BaseModel {

    private final transient int type;

    private transient String dataStr;

    public StringDataModel(int type) {
        super(-1, null);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(type);
        parcel.writeString(dataStr);
    }
}
