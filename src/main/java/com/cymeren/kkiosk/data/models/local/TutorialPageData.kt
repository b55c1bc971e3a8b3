/*
 * Groups the resource ids of one tutorial page's image, title and description.
 */
package com.cymeren.kkiosk.data.models.local

data class TutorialPageData(val imageResId: Int, val titleResId: Int, val descriptionResId: Int)
