/*
 * Names the three variance kinds: invariant, in (consumer) and out (producer).
 */
package com.cymeren.kkiosk

enum class TypeVariance {
    INVARIANT,
    IN,
    OUT
}
