/*
 * Loads every finances invoice as one page and maps each response item into an invoice list item
 * with rouble and unit amounts. The clinic ids passed in are not used in the request.
 */
package emc.finances

import billing.InvoiceListItem
import billing.InvoiceServiceItem
import app.clinic.repository.ClinicRepository
import me.ondoc.data.models.Currency
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import app.ui.state.Amount
import app.network2.BaseUseCase
import app.network2.PagedList
import app.network.loadPage

class FetchInvoiceListImpl(private val financeEndpoints: EmcFinanceEndpoints) : BaseUseCase(),
    ClinicRepository {
    override suspend fun fetchForClinics(clinicIds: List<Long>): Result<PagedList<InvoiceListItem>> {
        // The page arguments are ignored and the size is Int.MAX_VALUE, because the endpoint call
        // takes no paging parameters.
        return loadPage(pageSize = Int.MAX_VALUE) { _, _ ->
            financeEndpoints.getFinancesInvoices().map {
                InvoiceListItem(
                    id = it.id,
                    invoice_number = it.invoiceNumber,
                    invoiceAt = it.invoiceAt,
                    totalAmount = Amount.CurrencyAmount(it.amountRub, Currency.RUB),
                    totalAmountUnit = Amount.UnitAmount(it.amountUnit),
                    services = it.invoiceServices.map { InvoiceServiceItem(it.name, null) },
                    branchName = "",
                    asuId = "",
                    doctorId = "",
                    dueAt = "",
                    appointments = listOf()
                )
            }
        }
    }
}
