package com.cymeren.kkiosk

/** What the member card shows: the barcode image of the member's number and the member's name. */
data class MemberCard(val barcodeUrl: String?, val name: String)
