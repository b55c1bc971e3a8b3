/*
 * Public interface extending IntegerLiteralType without adding any members.
 */
package com.cymeren.kkiosk

interface ExtendedKotlinType : IntegerLiteralType
