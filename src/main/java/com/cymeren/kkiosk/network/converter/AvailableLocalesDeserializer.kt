/*
 * Builds an AvailableLocales value from a JSON object. It reads the keys of the nested "Languages"
 * object as language tags and turns each into a Locale.
 */
package com.cymeren.kkiosk.network.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.cymeren.kkiosk.data.models.AvailableLocales
import java.lang.reflect.Type
import java.util.Locale

class AvailableLocalesDeserializer : JsonDeserializer<AvailableLocales> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AvailableLocales {
        // Only the keys are used, and the values under each language are ignored. A missing
        // "Languages" member or one that is not an object throws here.
        val languagesObject = json.asJsonObject.get("Languages").asJsonObject
        val languageTags = languagesObject.keySet()
        // Locale.forLanguageTag normalises letter case, so tags such as "en" and "EN" give equal
        // locales, and toSet keeps only one of them.
        return AvailableLocales(languageTags.map { Locale.forLanguageTag(it) }.toSet())
    }
}
