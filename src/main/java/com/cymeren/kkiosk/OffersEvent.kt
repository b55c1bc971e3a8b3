/*
 * Marker interface for offers events; it declares no members.
 */
package com.cymeren.kkiosk

interface OffersEvent
