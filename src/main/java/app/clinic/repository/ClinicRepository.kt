/*
 * Fetches a Result-wrapped paged list for several clinic IDs at once.
 */
package app.clinic.repository

import billing.InvoiceListItem as IssuerState
import app.network2.PagedList

public interface ClinicRepository {
    public suspend fun fetchForClinics(clinicIds: List<Long>): Result<PagedList<IssuerState>>
}
