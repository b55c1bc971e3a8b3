package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import java.util.Locale

/**
 * Carries a Locale in JSON as its BCP 47 language tag string.
 */
class LocaleTypeAdapter : TypeAdapter<Locale>() {

    override fun read(reader: JsonReader): Locale {
        // Expects a string token; nextString throws on any other token, including JSON null.
        val localeString = reader.nextString()

        return Locale.forLanguageTag(localeString)
    }

    override fun write(writer: JsonWriter, value: Locale) {
        writer.value(value.toLanguageTag())
    }
}
