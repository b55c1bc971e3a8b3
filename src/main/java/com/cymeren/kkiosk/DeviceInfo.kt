/*
 * Declares read-only access to an OS version string and a capitalized manufacturer name.
 */
package com.cymeren.kkiosk

interface DeviceInfo {
  val osVersion: String
  val capitalizedManufacturer: String
}
