package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.SpecializationSelroTixModel

/** One program the user may consult under, with the specializations it covers. */
class AvailableSelroTixProgramModel(
    @SerializedName("program") val program: ProgramModel? = null,
    @SerializedName("specializations") val specializations: List<SpecializationSelroTixModel>? = null,
)
