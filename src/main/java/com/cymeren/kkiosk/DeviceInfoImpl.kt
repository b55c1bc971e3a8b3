/*
 * Implements DeviceInfo from android.os.Build: the manufacturer is read once at construction, and
 * the release version is read on each access.
 */
package com.cymeren.kkiosk

import android.os.Build
import java.util.Locale

class DeviceInfoImpl : DeviceInfo {
  private val manufacturer = Build.MANUFACTURER
  override val osVersion
    get() = Build.VERSION.RELEASE
  override val capitalizedManufacturer
    get() = manufacturer.capitalize(Locale.ROOT)
}
