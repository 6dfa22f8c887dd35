package app.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Only sum is nullable; the other three fields always carry a value.
 */
data class TransactionPatientModel(
    @ApiField("patientCode") val patientCode: String,
    @ApiField("patientFullname") val patientFullname: String,
    @ApiField("isMe") val isMe: Boolean,
    @ApiField("sum") val sum: Double?,
)
