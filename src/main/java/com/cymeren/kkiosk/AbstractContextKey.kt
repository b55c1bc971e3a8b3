/*
 * Abstract coroutine context key for elements E under a base element type B.
 */
package com.cymeren.kkiosk

import kotlin.coroutines.CoroutineContext

internal abstract class AbstractContextKey<out B : CoroutineContext.Element, E : B> : CoroutineContext.Key<E>
