package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.data.models.OpeningHours
import java.util.ArrayList

/**
 * Reads opening hours from a JSON array of strings or nulls and writes them back as an array.
 * Parsing and formatting of the individual entries are left to OpeningHours.parse and dump.
 */
class OpeningHoursTypeAdapter : TypeAdapter<OpeningHours>() {

    override fun read(reader: JsonReader): OpeningHours? {
        val list = ArrayList<String?>()
        reader.beginArray()
        while (reader.hasNext()) {
            // A null element is stored as a null entry rather than skipped, so every later string
            // keeps its position in the list.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                list.add(null)
            } else {
                list.add(reader.nextString())
            }
        }
        reader.endArray()

        return OpeningHours.parse(list)
    }

    override fun write(writer: JsonWriter, value: OpeningHours) {
        writer.beginArray()
        // Each string from dump() becomes one array element, in the order dump() returns them.
        value.dump().forEach { writer.value(it) }
        writer.endArray()
    }
}
