package app.model

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * One payment of the patient's cash flow: who paid, how much, for which service and invoice (and
 * its correction, if any), from which deposit, when, and of which kind.
 */
data class TransactionModel(
  @SerializedName("payerName")
  val payerName: String,
  @SerializedName("amount")
  val amount: Double,
  @SerializedName("serviceName")
  val serviceName: String,
  @SerializedName("invoiceNumber")
  val invoiceNumber: String,
  @SerializedName("correctionInvoiceNumber")
  val correctionInvoiceNumber: String?,
  @SerializedName("depositName")
  val depositName: String?,
  @SerializedName("time")
  val time: ZonedDateTime,
  @SerializedName("type")
  val type: String,
)
