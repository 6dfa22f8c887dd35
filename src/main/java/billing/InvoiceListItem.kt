package billing

import android.os.Parcelable
import app.clinic.FileModel2
import app.ui.state.Amount
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One invoice of the patient's finances, as the invoice list and its payment read it (the finances screen hands its
 * invoices to the list's destination, which is parcelled).
 */
@Parcelize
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
    val appointments: @RawValue List<Any>,
    val companyAddress: String = "",
    val iban: String = "",
    val reference: String = "",
    val files: List<FileModel2> = emptyList(),
) : Parcelable

/** A service billed on an invoice, with its price when the invoice gives one. */
@Parcelize
data class InvoiceServiceItem(
    val name: String,
    val price: Amount?,
) : Parcelable
