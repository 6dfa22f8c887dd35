package app.model

import com.google.gson.annotations.SerializedName as ApiField
import java.time.ZonedDateTime

/**
 * One payment of the patient's cash flow: who paid, how much, for which service and invoice (and
 * its correction, if any), from which deposit, when, and of which kind.
 */
data class TransactionModel(
  @ApiField("payerName")
  val payerName: String,
  @ApiField("amount")
  val amount: Double,
  @ApiField("serviceName")
  val serviceName: String,
  @ApiField("invoiceNumber")
  val invoiceNumber: String,
  @ApiField("correctionInvoiceNumber")
  val correctionInvoiceNumber: String?,
  @ApiField("depositName")
  val depositName: String?,
  @ApiField("time")
  val time: ZonedDateTime,
  @ApiField("type")
  val type: String,
)
