package com.cymeren.kkiosk

/**
 * Holds an enhanced value together with the annotations that belong to it.
 */
data class EnhancementResult<T : Any>(
        val result: T?,
        val enhancementAnnotations: Annotations?
)
