package app.model

import com.google.gson.annotations.SerializedName

/** A service billed on an invoice, as the invoice list reads it. */
data class InvoiceServiceModel(
  @SerializedName("name")
  val name: String,
)
