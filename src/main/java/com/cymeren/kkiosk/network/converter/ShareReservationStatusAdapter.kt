/*
 * Converts ShareReservationStatus to and from its type string in JSON, so the status appears as
 * text in requests and responses.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.cymeren.kkiosk.enums.ShareReservationStatus
import java.io.IOException

class ShareReservationStatusAdapter : TypeAdapter<ShareReservationStatus>() {

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, shareReservationStatus: ShareReservationStatus?) {
        // A null status is written as "", which getType then receives if the output is read back.
        writer.value(shareReservationStatus?.type ?: "")
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ShareReservationStatus {
        // Skipping the null token keeps the reader in step before returning
        // ShareReservationStatus.defaultValue().
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ShareReservationStatus.defaultValue()
        }

        val type = reader.nextString()
        return ShareReservationStatus.getType(type)
    }
}
