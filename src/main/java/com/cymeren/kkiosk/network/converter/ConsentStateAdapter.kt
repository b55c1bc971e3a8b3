/*
 * Maps ConsentState to and from a single JSON string using Gson's streaming reader and writer. It
 * writes the enum's state text and resolves it again through ConsentState.getState.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.ConsentState
import java.io.IOException

class ConsentStateAdapter : TypeAdapter<ConsentState>() {

    @Throws(IOException::class)
    override fun write(
        writer: JsonWriter,
        consentState: ConsentState?
    ) {
        // A null value is written as an empty string, not as JSON null.
        writer.value(consentState?.state ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ConsentState {
        // A JSON null is consumed and replaced by ConsentState.defaultValue(), so read never
        // returns null.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ConsentState.defaultValue()
        }

        val state = reader.nextString()
        return ConsentState.getState(state)
    }
}
