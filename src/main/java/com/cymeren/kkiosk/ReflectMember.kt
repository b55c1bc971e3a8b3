/*
 * Extends ReflectMemberBase with a flag telling whether the member is infix.
 */
package com.cymeren.kkiosk

interface ReflectMember : ReflectMemberBase {
  val isInfix: Boolean
}
