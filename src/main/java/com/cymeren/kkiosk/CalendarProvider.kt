/*
 * Keeps one file-private Calendar, created by Calendar.getInstance only on first access.
 */
package com.cymeren.kkiosk

import java.util.Calendar

private val calendarProvider = lazy { Calendar.getInstance() }
