// Stand-in for the barcode result types of the ML Kit / Vision barcode scanner (barhopper), which the registry does not serve: only the members this app calls.
package com.google.android.libraries.barhopper;

import android.os.Parcel;

/**
 * Holder of the barcode value types the app rebuilds from a {@link Parcel}. Each type reads its
 * fields in the order listed on it.
 */
public class Barcode {

    private Barcode() {
    }

    /** A geographic point: reads latitude, then longitude (two doubles). */
    public static class GeoPoint {
        public double lat;
        public double lng;

        /** {@code unused} is ignored; the app passes null. */
        public GeoPoint(Parcel parcel, Object unused) {
            this.lat = parcel.readDouble();
            this.lng = parcel.readDouble();
        }
    }

    /** A phone number: reads the number type (int), then the number (string). */
    public static class Phone {
        public int type;
        public String number;

        /** {@code unused} is ignored; the app passes null. */
        public Phone(Parcel parcel, Object unused) {
            this.type = parcel.readInt();
            this.number = parcel.readString();
        }
    }
}
