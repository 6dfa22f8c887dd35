package me.ondoc.data.models

import com.google.gson.annotations.SerializedName
import resources.StringRes

/**
 * The SerializedName value is each symptom's wire name, and nameRes is its display string resource.
 */
enum class Symptoms(
    val nameRes: Int
) {

    @SerializedName("fever")
    FEVER(StringRes.heat),

    @SerializedName("muscle_pain")
    MUSCLE_PAIN(StringRes.muscle_pain),

    @SerializedName("sore_throat")
    SORE_THROAT(StringRes.sore_throat),

    @SerializedName("labored_breathing")
    LABORED_BREATHING(StringRes.labored_breathing),

    @SerializedName("snuffle")
    SNUFFLE(StringRes.snuffle),

    @SerializedName("cough")
    COUGH(StringRes.cough),

    @SerializedName("nausea")
    NAUSEA(StringRes.nausea)

}
