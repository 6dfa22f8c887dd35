/*
 * Fetches marketing categories and a paged list of one category's details, wrapping each service
 * call in a single-emission flow of network results.
 */
package app.patient.clinic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.ondoc.data.models.emc.model.services.Category
import me.ondoc.data.models.emc.model.services.CategoryDetails
import me.ondoc.patient.data.models.base.BaseApiResponse
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.repository.remote.MarketingService

class MarketingRepository(
    private val marketingService: MarketingService
) : BaseApiResponse() {

    suspend fun getCategory(): Flow<NetworkResult<List<Category>>> {
        return flow { emit(safeApiCall { marketingService.getCategories() }) }
    }

    /**
     * categoryId, page and pageSize pass unchanged to the service, so page numbering and size
     * limits follow the service's rules.
     */
    suspend fun getCategorySession(
        categoryId: Int,
        page: Int,
        pageSize: Int
    ): Flow<NetworkResult<List<CategoryDetails>>> {
        return flow { emit(safeApiCall { marketingService.getCategorySession(categoryId, page, pageSize) }) }
    }
}
