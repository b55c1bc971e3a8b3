/*
 * Writes ShareType as its type text and reads it back through ShareType.getType, using Gson's
 * token stream.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.ShareType
import java.io.IOException

class ShareTypeAdapter : TypeAdapter<ShareType>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, shareType: ShareType?) {
        // An absent share type is emitted as an empty string.
        writer.value(shareType?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ShareType {
        // JSON null resolves to ShareType.defaultValue(), so read never returns null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ShareType.defaultValue()
        }

        val type = reader.nextString()
        return ShareType.getType(type)
    }
}
