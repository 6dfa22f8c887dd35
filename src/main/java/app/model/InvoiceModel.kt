package app.model

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Amounts come in both units and rubles; paidAt is nullable and invoiceAt is not.
 */
data class InvoiceModel(
  @ApiField("id")
  val id: Long,
  @ApiField("invoiceAt")
  val invoiceAt: ZonedDateTime,
  @ApiField("invoiceNumber")
  val invoiceNumber: String,
  @ApiField("amountUnit")
  val amountUnit: Double,
  @ApiField("amountRub")
  val amountRub: Double,
  @ApiField("paidAt")
  val paidAt: ZonedDateTime?,
  @ApiField("invoiceServices")
  val invoiceServices: List<InvoiceServiceModel>,
)
