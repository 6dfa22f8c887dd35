/*
 * One invoice as Gson parses it: number, issue time, amount in two forms and its service lines.
 * paidAt is nullable, so a missing or null key leaves it null.
 */
package app.model

import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class InvoiceModel(
  @SerializedName("id")
  val id: Long,
  @SerializedName("invoiceAt")
  val invoiceAt: ZonedDateTime,
  @SerializedName("invoiceNumber")
  val invoiceNumber: String,
  @SerializedName("amountUnit")
  val amountUnit: Double,
  @SerializedName("amountRub")
  val amountRub: Double,
  @SerializedName("paidAt")
  val paidAt: ZonedDateTime?,
  @SerializedName("invoiceServices")
  val invoiceServices: List<InvoiceServiceModel>,
)
