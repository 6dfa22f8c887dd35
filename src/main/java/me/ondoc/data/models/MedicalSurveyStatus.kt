package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * This value lives on MedicalSurveySessionModel only in memory, because Realm ignores that field.
 */
enum class MedicalSurveyStatus {
    @ApiField("created")
    CREATED,
    @ApiField("started")
    STARTED,
    @ApiField("completed")
    COMPLETED
}
