package com.cymeren.kkiosk.data.models

/**
 * A store's marker on the map: where it is and whether it is a favourite.
 */
data class MapItem(val id: Int, val latitude: Double, val longitude: Double, var isFavorite: Boolean)
