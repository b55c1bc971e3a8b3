// Stand-in for the barcode result types of ML Kit's barcode scanner (barhopper). The registry serves com.google.mlkit:barcode-scanning
// 16.1.1, whose Barcode.GeoPoint and Barcode.Phone take a Parcel only in package-private constructors (the app's creators in
// com.cymeren.kkiosk cannot call them), and 17.3.0, which has no such types. Only the members this app calls.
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
