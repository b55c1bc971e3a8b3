/*
 * Combines annotation owner, source element and member roles with access to its source.
 */
package com.cymeren.kkiosk

interface SourceHolder : AnnotationOwner, SourceElement, SourceMember {
    fun source(): SourceInfo
}
