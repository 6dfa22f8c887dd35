package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * A kind of lab analysis the patient can record, by the id of its scheme and its shown name.
 */
class AnalysisSchemeTypeModel(
    @c_2("id") val id: String = "",
    @c_2("name") val name: String? = null,
)
