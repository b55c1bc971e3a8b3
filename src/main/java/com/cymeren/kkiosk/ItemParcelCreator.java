/*
 * Rebuilds a ProductModels.ProductData from a Parcel written as a run of headed fields.
 * validateObjectHeader yields the end position, and the loop reads one int header per field until
 * it reaches that position. It dispatches on the header's low 16 bits: ids 2 to 6 are strings, and
 * 7 and 8 are ImageInfo objects read with ImageInfo.CREATOR.
 */
package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        ProductModels.ImageInfo field7 = null;
        ProductModels.ImageInfo field8 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields may come in any order. For example, a header whose low 16 bits are 7 fills
            // field7 whatever its high bits hold. An id absent from the parcel leaves its value
            // null.
            switch (65535 & header) {
                case 2:
                    field2 = CommonUtils.createString(parcel, header);
                    break;
                case 3:
                    field3 = CommonUtils.createString(parcel, header);
                    break;
                case 4:
                    field4 = CommonUtils.createString(parcel, header);
                    break;
                case 5:
                    field5 = CommonUtils.createString(parcel, header);
                    break;
                case 6:
                    field6 = CommonUtils.createString(parcel, header);
                    break;
                case 7:
                    field7 = CommonUtils.createParcelable(parcel, header, ProductModels.ImageInfo.CREATOR);
                    break;
                case 8:
                    field8 = CommonUtils.createParcelable(parcel, header, ProductModels.ImageInfo.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still reads.
                    CommonUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        return new ProductModels.ProductData(field2, field3, field4, field5, field6, field7, field8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProductModels.ProductData[size];
    }
}
