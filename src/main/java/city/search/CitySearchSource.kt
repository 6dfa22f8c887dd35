/*
 * Suspend data source that searches cities page by page with offset, limit and query, and loads
 * the default city, each returned as a Result.
 */
package city.search

import me.ondoc.data.models.CityModel

internal interface CitySearchSource {

    suspend fun searchCities(
        offset: Int,
        limit: Int,
        searchQuery: String,
    ): Result<List<CityModel>>

    suspend fun loadDefaultCity(): Result<DefaultCity>
}
