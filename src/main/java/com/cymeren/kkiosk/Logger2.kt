package com.cymeren.kkiosk

import org.koin.core.logger.Level as LogLevel

abstract class Logger2 (var level: LogLevel) {

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    /**
     * Messages below the configured level are dropped. Equal or higher levels are written,
     * matching isLoggable.
     */
    fun log(logLevel: LogLevel, msg: String) = when (level > logLevel) {
        true  -> {}
        false -> write(logLevel, msg)
    }

    fun error(msg: String) = log(LogLevel.ERROR, msg)

    abstract fun write(level: LogLevel, msg: String)

    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun isLoggable(logLevel: LogLevel): Boolean = level <= logLevel

}
