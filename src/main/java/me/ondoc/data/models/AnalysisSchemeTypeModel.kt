package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * A kind of lab analysis the patient can record, by the id of its scheme and its shown name.
 */
class AnalysisSchemeTypeModel(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String? = null,
)
