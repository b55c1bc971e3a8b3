/*
 * Holds a plain string value and passes null to its base.
 */
package com.cymeren.kkiosk

class StringValue(val value: String) : BaseValue(null)
