package app.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName

/**
 * A document's signature through ESIA: the signed file, when there is one.
 */
data class ErrorResult(
    @SerializedName("file") val file: FileModel2?,
)
