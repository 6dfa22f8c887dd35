/*
 * Contract for loading paged clinic models, with failures wrapped in Result.
 */
package app.nornelin

import app.clinic.ClinicModel2
import app.network2.PagedList

interface FetchNorneLinUseCase {
    suspend operator fun invoke(): Result<PagedList<ClinicModel2>>
}
