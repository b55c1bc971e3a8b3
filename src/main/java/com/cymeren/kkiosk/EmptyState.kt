package com.cymeren.kkiosk

/**
 * Empty [BaseState] without any data.
 */
object EmptyState : BaseState()
