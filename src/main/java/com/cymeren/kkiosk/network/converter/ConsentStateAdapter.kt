package com.cymeren.kkiosk.network.converter

import com.cymeren.kkiosk.JsonReader
import com.cymeren.kkiosk.JsonToken
import com.cymeren.kkiosk.JsonWriter
import com.cymeren.kkiosk.TypeAdapter
import com.cymeren.kkiosk.enums.ConsentState
import java.io.IOException

class ConsentStateAdapter : TypeAdapter<ConsentState>() {

    @Throws(IOException::class)
    override fun write(
        writer: JsonWriter,
        consentState: ConsentState?
    ) {
        // A null state is written as an empty string, not JSON null.
        writer.value(consentState?.state ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ConsentState {
        // A JSON null is consumed so the reader advances, and the enum's default takes its place.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ConsentState.defaultValue()
        }

        val state = reader.nextString()
        return ConsentState.getState(state)
    }
}
