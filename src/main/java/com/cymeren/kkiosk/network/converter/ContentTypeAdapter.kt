package com.cymeren.kkiosk.network.converter

import com.cymeren.kkiosk.JsonReader
import com.cymeren.kkiosk.JsonToken
import com.cymeren.kkiosk.JsonWriter
import com.cymeren.kkiosk.TypeAdapter
import com.cymeren.kkiosk.enums.ContentType
import java.io.IOException

class ContentTypeAdapter : TypeAdapter<ContentType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, type: ContentType?) {
        // A null type is written as an empty string rather than JSON null.
        writer.value(type?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ContentType {
        // JSON null is consumed and mapped to the default, so reads never return null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ContentType.defaultValue()
        }

        val type = reader.nextString()
        return ContentType.getType(type)
    }
}
