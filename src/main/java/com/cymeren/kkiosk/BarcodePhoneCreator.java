/*
 * Parcelable creator that rebuilds Barcode.Phone objects from a Parcel and makes typed
 * Barcode.Phone arrays of the requested size.
 */
package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.barhopper.Barcode;

public final class BarcodePhoneCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Barcode.Phone(parcel, null);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Barcode.Phone[size];
	}
}
