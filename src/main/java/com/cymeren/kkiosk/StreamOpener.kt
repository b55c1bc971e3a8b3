/*
 * Contract for opening an input stream for a given FqNameUnsafe.
 */
package com.cymeren.kkiosk

import java.io.InputStream

internal interface StreamOpener {
    fun openStream(fqName: FqNameUnsafe): InputStream
}
