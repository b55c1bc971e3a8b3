/*
 * Holds the single KoinApplication. get throws IllegalStateException until setValue has stored an
 * app, and setValue, locked on the holder, throws KoinAppAlreadyStartedException on any second
 * call.
 */
package com.cymeren.kkiosk

import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

class KoinApplicationHolder : ValueHolder2 {
	var app: KoinApplication? = null

	override fun get(): KoinApplication {
		return app ?: throw IllegalStateException("KoinApplication has not been started")
	}

	override fun setValue(declaration: KoinAppDeclaration) {
		synchronized(this) {
			if (app != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
			app = declaration.app
		}
	}
}
