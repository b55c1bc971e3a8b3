/*
 * Level-filtered logger: messages below the configured level are dropped, the rest go to the
 * subclass's write.
 */
package com.cymeren.kkiosk

import org.koin.core.logger.Level

abstract class Logger2 (var level: Level) {

    fun debug(msg: String) = log(Level.DEBUG, msg)

    /**
     * With level INFO, debug is dropped because INFO > DEBUG, while error is written because INFO
     * is not above ERROR.
     */
    fun log(logLevel: Level, msg: String) = when (level > logLevel) {
        true  -> {}
        false -> write(logLevel, msg)
    }

    fun error(msg: String) = log(Level.ERROR, msg)

    abstract fun write(level: Level, msg: String)

    fun info(msg: String) = log(Level.INFO, msg)

    fun isLoggable(logLevel: Level): Boolean = level <= logLevel

}
