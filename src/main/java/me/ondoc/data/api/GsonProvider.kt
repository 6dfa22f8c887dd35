package me.ondoc.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import me.ondoc.data.models.GenderDeserializer
import me.ondoc.data.models.HumanGender

/**
 * The one Gson the app parses server JSON with (Retrofit's converter, error bodies, pushes).
 */
object GsonProvider {

    @get:JvmName("gsonInstance")
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(HumanGender::class.java, GenderDeserializer())
            // Dates-times the server sends as ISO-8601 with an offset (tickets, slots); java.time's own fields are closed to reflection.
            .registerTypeAdapter(ZonedDateTime::class.java, JsonDeserializer { json, _, _ -> ZonedDateTime.parse(json.asString) })
            .registerTypeAdapter(ZonedDateTime::class.java, JsonSerializer<ZonedDateTime> { src, _, _ -> JsonPrimitive(src.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) })
            // Plain dates (a birthday): "2026-12-16", or the date of a date-time.
            .registerTypeAdapter(LocalDate::class.java, JsonDeserializer { json, _, _ -> LocalDate.parse(json.asString.take(10)) })
            .registerTypeAdapter(LocalDate::class.java, JsonSerializer<LocalDate> { src, _, _ -> JsonPrimitive(src.toString()) })
            // A survey session's questions carry their answers by type; the model reads them itself.
            .registerTypeAdapter(me.ondoc.data.models.SurveySessionModel::class.java, JsonDeserializer { json, _, _ -> me.ondoc.data.models.SurveySessionModel.parseFromJson(json) })
            // An analysis scheme's indicators come as an object keyed by indicator; the model reads them itself.
            .registerTypeAdapter(me.ondoc.data.models.AnalysisSchemeModel::class.java, JsonDeserializer { json, _, _ -> me.ondoc.data.models.AnalysisSchemeModel.parseFromJson(json) })
            .create()
    }

    fun getGson(): Gson = gson

    fun gson(): Gson = gson

    fun get(): Gson = gson
}

fun getDefaultGson(): Gson = GsonProvider.gson
