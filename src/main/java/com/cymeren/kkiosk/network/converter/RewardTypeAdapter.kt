package com.cymeren.kkiosk.network.converter

import com.cymeren.kkiosk.JsonReader
import com.cymeren.kkiosk.JsonToken
import com.cymeren.kkiosk.JsonWriter
import com.cymeren.kkiosk.TypeAdapter
import com.cymeren.kkiosk.enums.RewardType
import java.io.IOException

class RewardTypeAdapter : TypeAdapter<RewardType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, type: RewardType?) {
        // A null reward type is written as an empty string.
        writer.value(type?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): RewardType {
        // JSON null is consumed and replaced by the enum's default value.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return RewardType.defaultValue()
        }

        val type = reader.nextString()
        return RewardType.getType(type)
    }
}
