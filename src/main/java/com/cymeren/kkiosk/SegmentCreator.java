package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

public final class SegmentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int validateObjectHeader = ParcelHelper.validateObjectHeader(source);
        String str = null;
        String str2 = null;
        int i = 0;
        // Reads fields until the end position given by the header. The field id is the low 16
        // bits, and unknown ids are skipped. Fields that are absent keep null or 0.
        while(source.dataPosition() < validateObjectHeader) {
            int readHeader = source.readInt();
            switch (65535 & readHeader) {
                case 2:
                    str2 = ParcelHelper.createString(source, readHeader);
                    break;
                case 3:
                    str = ParcelHelper.createString(source, readHeader);
                    break;
                case 4:
                    i = ParcelHelper.readInt(source, readHeader);
                    break;
                default:
                    ParcelHelper.skipUnknownField(source, readHeader);
            }
        }

        // Checks that reading stopped exactly at the object's end.
        ParcelHelper.ensureAtEnd(source, validateObjectHeader);
        return new ResultTypes.Segment(str2, str, i);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultTypes.Segment[size];
    }
}
