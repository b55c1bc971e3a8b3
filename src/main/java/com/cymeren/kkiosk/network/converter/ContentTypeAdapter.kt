/*
 * Reads and writes ContentType as a plain JSON string: its type text on output, and
 * ContentType.getType on input.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.ContentType
import java.io.IOException

class ContentTypeAdapter : TypeAdapter<ContentType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, type: ContentType?) {
        // A null ContentType becomes "" instead of JSON null.
        writer.value(type?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ContentType {
        // The null token must be consumed before returning, or the reader would be left positioned
        // on it. The result is ContentType.defaultValue().
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ContentType.defaultValue()
        }

        val type = reader.nextString()
        return ContentType.getType(type)
    }
}
