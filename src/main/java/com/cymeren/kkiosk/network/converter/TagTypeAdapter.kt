/*
 * Stores TagType in JSON as its type string and restores it through TagType.getType.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.TagType
import java.io.IOException

class TagTypeAdapter : TypeAdapter<TagType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, tagType: TagType?) {
        // A null tag type is written as "" instead of a JSON null.
        writer.value(tagType?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): TagType {
        // The null token is consumed, and TagType.defaultValue() stands in for it, so read never
        // returns null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return TagType.defaultValue()
        }

        val tagType = reader.nextString()
        return TagType.getType(tagType)
    }
}
