package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

/** The answer of the points endpoint. */
data class PointsData(@SerializedName("Points") val points: List<Point>)
