package com.cymeren.kkiosk.network.converter

import com.cymeren.kkiosk.JsonReader
import com.cymeren.kkiosk.JsonToken
import com.cymeren.kkiosk.JsonWriter
import com.cymeren.kkiosk.TypeAdapter
import com.cymeren.kkiosk.enums.ShareType
import java.io.IOException

class ShareTypeAdapter : TypeAdapter<ShareType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, shareType: ShareType?) {
        // A null share type is written as an empty string.
        writer.value(shareType?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ShareType {
        // A null token is consumed and replaced by the default share type.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ShareType.defaultValue()
        }

        val type = reader.nextString()
        return ShareType.getType(type)
    }
}
