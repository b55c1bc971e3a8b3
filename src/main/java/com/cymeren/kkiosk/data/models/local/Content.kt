/*
 * A parsed loyalty content item: Gson fills the constructor fields from the PascalCase keys, the
 * section fields keep their defaults until set later, and the getters derive the offer's id, its
 * like state and its kind from the parsed values.
 */
package com.cymeren.kkiosk.data.models.local

import com.cymeren.kkiosk.enums.ContentType
import com.cymeren.kkiosk.enums.ShareType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One item of the loyalty content: a coupon, stamp card, special page, reward coupon, the points
 * card or the member card, with the member's own state (activated, liked).
 */
data class Content(
    @SerializedName("ContentId") val contentId: Int,
    @SerializedName("ScheduleId") val scheduleId: Int,
    @SerializedName("ContentType") val contentType: ContentType? = null,
    @SerializedName("OfferType") val offerType: String? = null,
    @SerializedName("OfferName") val offerName: String? = null,
    @SerializedName("AdditionalInfo1") val additionalInfo1: String? = null,
    @SerializedName("AdditionalInfo2") val additionalInfo2: String? = null,
    @SerializedName("AdditionalInfo3") val additionalInfo3: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("SubText") val subText: String? = null,
    @SerializedName("AmountLeft") val amountLeft: Int? = null,
    @SerializedName("TopImageUrl") val topImageUrl: String? = null,
    @SerializedName("ContentUrl") val contentUrl: String? = null,
    @SerializedName("Url") val url: String? = null,
    @SerializedName("BarcodeUrl") val barcodeUrl: String? = null,
    @SerializedName("ExpiryDate") val expiryDate: Date? = null,
    @SerializedName("CanBeActivated") val canBeActivated: Boolean = false,
    @SerializedName("Likable") val isLikable: Boolean = false,
    @SerializedName("Activated") var activated: Boolean? = null,
    @SerializedName("Like") var like: Boolean? = null,
    @SerializedName("IsWelcomeGift") val isWelcomeGift: Boolean = false,
    @SerializedName("ShareType") val shareType: ShareType? = null,
    @SerializedName("Shared") val shared: Boolean = false,
    @SerializedName("LinkedScheduleId") val linkedScheduleId: Int? = null
) {
    // Declared in the body, so the data class's equals, hashCode, toString and copy ignore these
    // four fields, and a copy starts them again at 0 or null.
    var orderNumber: Int = 0
    var sectionId: Int = 0
    var sectionName: String? = null
    var sectionType: com.cymeren.kkiosk.enums.SectionType? = null

    // Built anew on each read from the two ids; two items with the same content and schedule give
    // equal ids.
    val id: OfferId
        get() = OfferId(contentId, scheduleId)

    // A null like counts as not liked.
    val isLiked: Boolean
        get() = like == true

    // Exact, case-sensitive matches on offerType; a null offerType makes each of these false.
    fun isCoupon() = offerType == "Coupon"
    fun isStampCard() = offerType == "StampCard"
    // Also true for HTML content, whatever its offerType says.
    fun isSpecial() = offerType == "Special" || contentType == ContentType.HTML
    fun isReward() = offerType == "Reward"
    fun isPointsCard() = offerType == "PointsCard"

    /** The same type flags, for the callers that read them as properties. */
    val isCoupon: Boolean @JvmName("getIsCoupon") get() = isCoupon()
    // Without the JvmName, the JVM getter of this property would clash with the isStampCard()
    // function of the same signature.
    val isStampCard: Boolean @JvmName("getIsStampCard") get() = isStampCard()
    val isPointsCard: Boolean @JvmName("getIsPointsCard") get() = isPointsCard()
}
