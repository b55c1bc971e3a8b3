/*
 * Encodes ShareResultCode as its type string and decodes it through ShareResultCode.getType.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.ShareResultCode
import java.io.IOException

class ShareResultCodeAdapter : TypeAdapter<ShareResultCode>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, shareResultCode: ShareResultCode?) {
        // Null is never written as JSON null here; it becomes an empty string.
        writer.value(shareResultCode?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ShareResultCode {
        // A JSON null input yields ShareResultCode.defaultValue() after the token is consumed. Any
        // string, including "", is passed to getType.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ShareResultCode.defaultValue()
        }

        val type = reader.nextString()
        return ShareResultCode.getType(type)
    }
}
