package com.cymeren.kkiosk.network.converter

import com.cymeren.kkiosk.JsonReader
import com.cymeren.kkiosk.JsonToken
import com.cymeren.kkiosk.JsonWriter
import com.cymeren.kkiosk.TypeAdapter
import com.cymeren.kkiosk.enums.TagType
import java.io.IOException

class TagTypeAdapter : TypeAdapter<TagType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, tagType: TagType?) {
        // A null tag type becomes an empty string on output.
        writer.value(tagType?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): TagType {
        // JSON null is consumed and yields the default tag type.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return TagType.defaultValue()
        }

        val tagType = reader.nextString()
        return TagType.getType(tagType)
    }
}
