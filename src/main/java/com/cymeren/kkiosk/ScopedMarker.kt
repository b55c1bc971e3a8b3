/*
 * Marker interface that extends MarkerInterface and adds no members.
 */
package com.cymeren.kkiosk

interface ScopedMarker : MarkerInterface
