package app.model

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName as ApiField

/**
 * One movement on the patient's account. The amount is in units; the correction invoice and the
 * deposit are given only for some transactions.
 */
data class TransactionModel(
    @ApiField("payerName") val payerName: String,
    @ApiField("amount") val amount: Double,
    @ApiField("serviceName") val serviceName: String,
    @ApiField("invoiceNumber") val invoiceNumber: String,
    @ApiField("correctionInvoiceNumber") val correctionInvoiceNumber: String?,
    @ApiField("depositName") val depositName: String?,
    @ApiField("time") val time: ZonedDateTime,
    @ApiField("type") val type: String,
)
