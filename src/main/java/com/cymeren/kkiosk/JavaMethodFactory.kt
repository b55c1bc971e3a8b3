/*
 * Wraps a reflected Method, passed in as Any, in a JavaMethod.
 */
package com.cymeren.kkiosk

import java.lang.reflect.Method

object JavaMethodFactory : UnaryFunction<Any, Any> {
	override fun invoke(it: Any): Any {
		return JavaMethod(it as Method)
	}
}
