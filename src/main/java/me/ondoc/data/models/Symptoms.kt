package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as ApiField
import resources.StringRes

/**
 * The ApiField value is each symptom's wire name, and nameRes is its display string resource.
 */
enum class Symptoms(
    val nameRes: Int
) {

    @ApiField("fever")
    FEVER(StringRes.heat),

    @ApiField("muscle_pain")
    MUSCLE_PAIN(StringRes.muscle_pain),

    @ApiField("sore_throat")
    SORE_THROAT(StringRes.sore_throat),

    @ApiField("labored_breathing")
    LABORED_BREATHING(StringRes.labored_breathing),

    @ApiField("snuffle")
    SNUFFLE(StringRes.snuffle),

    @ApiField("cough")
    COUGH(StringRes.cough),

    @ApiField("nausea")
    NAUSEA(StringRes.nausea)

}
