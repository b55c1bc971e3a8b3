/*
 * Lists the severities a banner can take, including a hidden state.
 */
package com.cymeren.kkiosk

enum class BannerSeverity { WARNING, ERROR, HIDDEN }
