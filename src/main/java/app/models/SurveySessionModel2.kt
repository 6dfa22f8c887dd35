package app.models

import com.google.gson.annotations.SerializedName as ApiField

data class SurveySessionModel2(
        @ApiField("id") val id: Long,
        @ApiField("survey") val survey: SurveyModel?
) {
    /**
     * The printed name omits the trailing "2", so logs show "SurveySessionModel(...)".
     */
    override fun toString(): String = "SurveySessionModel(id=$id, survey=$survey)"
}
