package invoices

import app.clinic.FileModel2
import app.ui.state.Amount
import java.time.ZonedDateTime

/** A service billed on an invoice: its name and, when the invoice gives one, its price. */
typealias InvoiceService = billing.InvoiceServiceItem

/**
 * One invoice as its details screen shows it: the issuing company (title, address, IBAN and
 * payment reference), the invoice's title and issue date, its services with the total in money
 * and, when billed so, in units, and the files attached to it.
 */
data class IssuerState(
    val companyTitle: String,
    val companyAddress: String,
    val iban: String,
    val reference: String,
    val title: String,
    val dateIssued: ZonedDateTime,
    val services: List<InvoiceService>,
    val total: Amount.CurrencyAmount,
    val totalInUnits: Amount.UnitAmount?,
    val files: List<FileModel2>,
)
