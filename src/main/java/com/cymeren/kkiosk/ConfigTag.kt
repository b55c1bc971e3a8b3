/*
 * Declares an empty internal marker interface that has no members to implement.
 */
package com.cymeren.kkiosk

internal interface ConfigTag
