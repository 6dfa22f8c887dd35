/*
 * Lifecycle stages of a survey session, read by Gson from lowercase names.
 */
package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

enum class MedicalSurveyStatus {
    @SerializedName("created")
    CREATED,
    @SerializedName("started")
    STARTED,
    @SerializedName("completed")
    COMPLETED
}
