/*
 * Singly linked list node holding a nullable type and the next node.
 */
package com.cymeren.kkiosk

class TypeList(val type: UnwrappedType?, val next: TypeList?)
