/*
 * Extends ClassIdProvider with a list of supertypes, each itself a ClassIdProvider.
 */
package com.cymeren.kkiosk

interface ReflectSupertypeOwner : ClassIdProvider {
  val supertypes: List<ClassIdProvider>
}
