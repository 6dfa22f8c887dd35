package me.ondoc.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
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
            .create()
    }

    fun getGson(): Gson = gson

    fun gson(): Gson = gson

    fun get(): Gson = gson
}

fun getDefaultGson(): Gson = GsonProvider.gson
