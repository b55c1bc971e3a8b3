/*
 * Converts java.util.Date to and from ISO-8601 text with a UTC offset. Reading parses a string
 * that carries an offset into an instant. Writing formats the date's epoch milliseconds at UTC
 * with the same formatter.
 */
package com.cymeren.kkiosk.network.converter

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.Instant
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.io.IOException
import java.util.Date

class DateTypeAdapter : TypeAdapter<Date>() {

    /**
     * ISO_OFFSET_DATE_TIME needs an offset, such as Z or +02:00, in the input. Text without one
     * fails to parse.
     */
    @JvmField
    val dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @JvmField
    val utcTimezone = ZoneId.of("UTC")

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val dateString = reader.nextString()

        // Any offset in the text is honoured, so "+02:00" input maps to the instant two hours
        // earlier in UTC terms. Malformed text throws DateTimeParseException.
        val zonedDateTime = ZonedDateTime.parse(dateString, dateTimeFormatter)

        val instant = zonedDateTime.toInstant()
        // An instant outside the millisecond range is reported as an invalid argument
        try {
            return Date(instant.toEpochMilli())
        } catch (ex: ArithmeticException) {
            throw IllegalArgumentException(ex)
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, date: Date?) {
        synchronized(this) {
            if (date == null) {
                out.nullValue()
            } else {
                // Milliseconds survive the round trip. For example, 1500 ms is formatted with a
                // fraction of ".5" seconds, because trailing zero digits are dropped.
                val instant = Instant.ofEpochMilli(date.time)
                val zonedDateTime = ZonedDateTime.ofInstant(instant, utcTimezone)
                out.value(dateTimeFormatter.format(zonedDateTime))
            }
        }
    }
}
