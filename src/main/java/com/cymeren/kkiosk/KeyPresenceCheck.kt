package com.cymeren.kkiosk

import com.cymeren.kkiosk.KeyUtils as Utils

class KeyPresenceCheck(val key: Key) : UnaryFunction<Any, Any> {
	override fun invoke(it: Any): Any {
		val keyMap = KeyRegistry.keyMap
		val keyString = Utils.computeKey(key)
		// Returns a Boolean: whether the computed key string is in the registry.
		return keyMap.containsKey(keyString)
	}
}
