/*
 * Parcelable creator that rebuilds SegmentHolder.ImageInfo from a parcel laid out as tagged fields
 * inside a bounded region, with ParcelReader handling the framing.
 */
package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageInfoParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateHeader yields the end position of this object's region, and that position bounds
        // the field loop.
        int end = ParcelReader.validateHeader(parcel);
        int value2 = 0;
        int value3 = 0;
        int value4 = 0;
        int value5 = 0;
        int value6 = 0;
        int value7 = 0;
        boolean flag = false;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header select the field, so a header whose low half is 5
            // fills value5; the reader calls receive the whole header.
            switch (65535 & header) {
                case 2:
                    value2 = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    value3 = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    value4 = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    value5 = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    value6 = ParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    value7 = ParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    text = ParcelReader.readString(parcel, header);
                    break;
                // Unknown field ids are skipped so that extra fields are passed over; fields that
                // never appear keep 0, false or null.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Verifies the read position against end before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SegmentHolder.ImageInfo(value2, value3, value4, value5, value6, value7, flag, text);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SegmentHolder.ImageInfo[size];
    }
}
