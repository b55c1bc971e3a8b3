/*
 * Copies a collection into an array by walking its iterator rather than trusting size, so a
 * collection that shrinks or grows during the copy still yields exactly the elements the iterator
 * returned. collectionToArray returns a new array or the shared empty one. collectionToArrayInto
 * follows the Collection.toArray(T[]) convention: it fills the caller's array when it is large
 * enough, otherwise a new array of the same component type, and marks a short fill with a trailing
 * null.
 */
package com.cymeren.kkiosk

@PublishedApi
@JvmField
internal val EMPTY_ARRAY: Array<Any?> = emptyArray()

fun collectionToArray(collection: Collection<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // The array grows by about half when the iterator still has items, e.g. i = 10 gives
            // (30 + 1) ushr 1 = 15; if the result is not larger than i, it is capped at
            // 2147483645, and an array already that large throws OutOfMemoryError.
            var newSize = ((i * 3) + 1) ushr 1
            // Cap the growth when the computed size overflows
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else {
            // The iterator ran out before size was reached, so the array is trimmed to the i
            // elements copied, e.g. size 5 but 3 elements gives length 3.
            if (!it.hasNext()) return result.copyOf(i)
        }
    }
}

fun <T> collectionToArrayInto(collection: Collection<Any?>, array: Array<T?>): Array<T?> {
    val size = collection.size
    if (size == 0) {
        // With nothing to copy, the caller's array comes back with null in slot 0 to mark the end.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<T?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
    var i = 0
    while (true) {
        result[i++] = it.next() as T?
        if (i >= result.size) {
            if (!it.hasNext()) return result
            var newSize = ((i * 3) + 1) ushr 1
            // Cap the growth when the computed size overflows
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // A new array is trimmed to i, but the caller's array keeps its length and gets
                // null just after the last element, e.g. an array of 10 holding 4 gets null at
                // index 4.
                if (result !== array) return result.copyOf(i)
                array[i] = null
                return array
            }
        }
    }
}
