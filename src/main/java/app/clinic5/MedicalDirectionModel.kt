package app.clinic5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class MedicalDirectionModel(
    @field:c_2("id") val id: Long,
    @field:c_2("name") val name: String,
    @field:c_2("alias") val alias: String
) : Parcelable
