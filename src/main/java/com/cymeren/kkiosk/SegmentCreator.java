/*
 * Parcelable creator that rebuilds a ResultTypes.Segment by reading tagged fields until the end of
 * the object header. It keeps value, label and type and skips any other id.
 */
package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

public final class SegmentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // end is the parcel position where this object's data stops. Fields missing from the
        // parcel keep the defaults null, null and 0.
        int end = ParcelHelper.validateObjectHeader(source);
        String label = null;
        String value = null;
        int type = 0;
        while(source.dataPosition() < end) {
            int header = source.readInt();
            // The low 16 bits of each header give the field id; a header of 65539 has id 3 and
            // fills label.
            switch (65535 & header) {
                case 2:
                    value = ParcelHelper.createString(source, header);
                    break;
                case 3:
                    label = ParcelHelper.createString(source, header);
                    break;
                case 4:
                    type = ParcelHelper.readInt(source, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(source, header);
            }
        }

        // Checks that reading stopped exactly at end before the Segment is built.
        ParcelHelper.ensureAtEnd(source, end);
        return new ResultTypes.Segment(value, label, type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultTypes.Segment[size];
    }
}
