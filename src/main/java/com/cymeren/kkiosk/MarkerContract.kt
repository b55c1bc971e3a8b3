/*
 * Declares MarkerContract as a Contract with no members of its own.
 */
package com.cymeren.kkiosk

interface MarkerContract : Contract
