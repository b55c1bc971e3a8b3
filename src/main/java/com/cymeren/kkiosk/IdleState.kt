/*
 * A single shared UiState subclass with Nothing as its type, so it holds no value.
 */
package com.cymeren.kkiosk

object IdleState: UiState<Nothing>()
