/*
 * Round-trips RewardType through a JSON string. It writes the enum's type text and reads it back
 * via RewardType.getType.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.RewardType
import java.io.IOException

class RewardTypeAdapter : TypeAdapter<RewardType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, type: RewardType?) {
        // When the value is null, an empty string is emitted instead of a JSON null.
        writer.value(type?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): RewardType {
        // A JSON null is consumed and mapped to RewardType.defaultValue(), so callers get a
        // non-null result.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return RewardType.defaultValue()
        }

        val type = reader.nextString()
        return RewardType.getType(type)
    }
}
