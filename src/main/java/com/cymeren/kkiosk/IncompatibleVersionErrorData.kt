/*
 * Keeps the found and expected versions, file path and class id together.
 */
package com.cymeren.kkiosk

data class IncompatibleVersionErrorData<out T : BinaryVersion>(
        val actualVersion: T,
        val expectedVersion: T,
        val filePath: String,
        val classId: ClassId
)
