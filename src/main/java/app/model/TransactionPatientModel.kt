/*
 * Gson-mapped patient entry of a transaction. Only sum is declared nullable, so callers must
 * handle a missing amount.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TransactionPatientModel(
    @SerializedName("patientCode") val patientCode: String,
    @SerializedName("patientFullname") val patientFullname: String,
    @SerializedName("isMe") val isMe: Boolean,
    @SerializedName("sum") val sum: Double?,
)
