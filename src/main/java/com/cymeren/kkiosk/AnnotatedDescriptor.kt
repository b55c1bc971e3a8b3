/*
 * An ElementDescriptor whose annotations are handled through AnnotatedImpl.
 */
package com.cymeren.kkiosk

class AnnotatedDescriptor(
    annotations: Annotations,
    descriptor: DeclarationDescriptor?
) : AnnotatedImpl(annotations), ElementDescriptor
