package billing

import app.clinic.FileModel2
import app.ui.state.Amount
import java.time.ZonedDateTime

/**
 * One invoice of the patient's finances, as the invoice list and its payment read it.
 */
data class InvoiceListItem(
    val id: Long,
    val invoice_number: String,
    val invoiceAt: ZonedDateTime,
    val totalAmount: Amount.CurrencyAmount,
    val totalAmountUnit: Amount.UnitAmount?,
    val services: List<InvoiceServiceItem>,
    val branchName: String,
    val asuId: String,
    val doctorId: String,
    val dueAt: String,
    val appointments: List<Any>,
    val companyAddress: String = "",
    val iban: String = "",
    val reference: String = "",
    val files: List<FileModel2> = emptyList(),
)

/** A service billed on an invoice, with its price when the invoice gives one. */
data class InvoiceServiceItem(
    val name: String,
    val price: Amount?,
)
