/*
 * Parcelable creator that rebuilds Barcode.GeoPoint objects from a parcel and allocates typed
 * GeoPoint arrays for batch unparceling.
 */
package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class GeoPointParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Barcode.GeoPoint(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
