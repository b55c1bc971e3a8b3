/*
 * Returns whether KeyRegistry's map holds this key's computed string; the argument is ignored.
 */
package com.cymeren.kkiosk

class KeyPresenceCheck(val key: Key) : UnaryFunction<Any, Any> {
	override fun invoke(it: Any): Any {
		val keyMap = KeyRegistry.keyMap
		val keyString = KeyUtils.computeKey(key)
		return keyMap.containsKey(keyString)
	}
}
