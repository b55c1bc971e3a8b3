/*
 * Parcelable record of an offer: two strings, a location, three long values, an enabled flag, a
 * note and three ProductInfo amounts. It is built either from field values or by copying another
 * summary. writeToParcel serializes each field under a numeric id inside an object header that is
 * opened and closed through ParcelHelper, and CREATOR supplies the reading side.
 */
package com.cymeren.kkiosk;

import android.os.Parcel;
import android.os.Parcelable;

public final class OfferSummary extends ParcelableBase {
    /**
     * CREATOR is the factory Android looks up to rebuild instances, so its reading must use the
     * same field ids as writeToParcel.
     */
    public static final Parcelable.Creator<OfferSummary> CREATOR = new OfferSummaryCreator();

    public String title;
    public String subtitle;
    public LocationInfo location;
    public long timestamp;
    public boolean enabled;
    public String note;
    public ProductInfo primaryAmount;
    public long validUntil;
    public ProductInfo secondaryAmount;
    public long expiresAt;
    public ProductInfo tertiaryAmount;

    public OfferSummary(OfferSummary summary) {
        // The copy is field by field, so the location and amount objects are shared with the
        // source summary rather than duplicated.
        ParcelHelper.checkNotNull(summary);
        this.title = summary.title;
        this.subtitle = summary.subtitle;
        this.location = summary.location;
        this.timestamp = summary.timestamp;
        this.enabled = summary.enabled;
        this.note = summary.note;
        this.primaryAmount = summary.primaryAmount;
        this.validUntil = summary.validUntil;
        this.secondaryAmount = summary.secondaryAmount;
        this.expiresAt = summary.expiresAt;
        this.tertiaryAmount = summary.tertiaryAmount;
    }

    public OfferSummary(String title, String subtitle, LocationInfo location, long timestamp, boolean enabled, String note, ProductInfo primaryAmount, long validUntil, ProductInfo secondaryAmount, long expiresAt, ProductInfo tertiaryAmount) {
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.note = note;
        this.primaryAmount = primaryAmount;
        this.validUntil = validUntil;
        this.secondaryAmount = secondaryAmount;
        this.expiresAt = expiresAt;
        this.tertiaryAmount = tertiaryAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // dataStart records where the header begins so that finishObjectHeader can complete it
        // once all fields are written; the two calls must bracket every field write.
        int dataStart = ParcelHelper.beginObjectHeader(dest);
        // Ids run from 2 to 12 in field order; changing an id or swapping two of them changes the
        // written layout.
        ParcelHelper.writeString(dest, 2, this.title, false);
        ParcelHelper.writeString(dest, 3, this.subtitle, false);
        // flags is passed on to each nested Parcelable's own writing.
        ParcelHelper.writeParcelable(dest, 4, this.location, flags, false);
        ParcelHelper.writeLong(dest, 5, this.timestamp);
        ParcelHelper.writeBoolean(dest, 6, this.enabled);
        ParcelHelper.writeString(dest, 7, this.note, false);
        ParcelHelper.writeParcelable(dest, 8, this.primaryAmount, flags, false);
        ParcelHelper.writeLong(dest, 9, this.validUntil);
        ParcelHelper.writeParcelable(dest, 10, this.secondaryAmount, flags, false);
        ParcelHelper.writeLong(dest, 11, this.expiresAt);
        ParcelHelper.writeParcelable(dest, 12, this.tertiaryAmount, flags, false);
        ParcelHelper.finishObjectHeader(dest, dataStart);
    }
}
