/*
 * Holds no state, and as a plain class two instances are never equal.
 */
package com.cymeren.kkiosk.data.models

class UpdateRequiredEvent
