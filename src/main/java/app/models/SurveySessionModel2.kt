/*
 * Wraps a survey session id with its optional SurveyModel.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class SurveySessionModel2(
        @SerializedName("id") val id: Long,
        @SerializedName("survey") val survey: SurveyModel?
) {
    /**
     * Replaces the generated toString with a fixed label, and survey prints through its own
     * data-class toString.
     */
    override fun toString(): String = "SurveySessionModel(id=$id, survey=$survey)"
}
