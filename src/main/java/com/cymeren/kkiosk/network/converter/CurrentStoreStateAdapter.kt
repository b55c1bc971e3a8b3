/*
 * Serialises CurrentStoreState as its type string and parses it back through
 * CurrentStoreState.getType. Nulls are handled differently in each direction.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.CurrentStoreState
import java.io.IOException

class CurrentStoreStateAdapter : TypeAdapter<CurrentStoreState>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, currentStoreState: CurrentStoreState?) {
        // A null state is written as an empty string. On reading, that empty string goes to
        // getType, not to defaultValue.
        writer.value(currentStoreState?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): CurrentStoreState {
        // Only an explicit JSON null yields CurrentStoreState.defaultValue(); the null token is
        // consumed first.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return CurrentStoreState.defaultValue()
        }

        val type = reader.nextString()
        return CurrentStoreState.getType(type)
    }
}
