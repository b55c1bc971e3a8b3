package com.cymeren.kkiosk

/**
 * Linked list node; a null next ends the list.
 */
class TypeList(val type: d95?, val next: TypeList?)
