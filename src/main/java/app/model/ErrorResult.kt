package app.model

import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * A document's signature through ESIA: the signed file, when there is one.
 */
data class ErrorResult(
    @ApiField("file") val file: FileModel2?,
)
