/*
 * Marker interface that adds no members of its own to BaseContract.
 */
package com.cymeren.kkiosk

interface ExtendedContract : BaseContract
