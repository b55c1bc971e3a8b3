package com.cymeren.kkiosk

// A wrapper whose wrapped node is null is cast to the node type itself.
fun Any.unwrap() = when (this) {
    is ValueWrapper -> value ?: this
    else -> this
}.let { it as LinkedNode }

/**
 * One shared instance, so every reference sees the same object.
 */
val ConditionFalse: Any = DecisionMarker("CONDITION_FALSE")
