/*
 * Gson deserializer that maps an integer gender code to a HumanGender singleton.
 */
package me.ondoc.data.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GenderDeserializer : JsonDeserializer<HumanGender> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HumanGender {
        // Codes other than 1 and 0 throw IllegalStateException through error, and an element that
        // asInt cannot read fails there.
        return when (val gender = json.asInt) {
            GENDER_MALE_INT -> HumanGender.Male
            GENDER_FEMALE_INT -> HumanGender.Female
            else -> error("Unexpected gender code: $gender")
        }
    }
}
