/*
 * An open subclass of DefaultValue that adds no members of its own.
 */
package com.cymeren.kkiosk

open class DefaultPlaceholder : DefaultValue()
