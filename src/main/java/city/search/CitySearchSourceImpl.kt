package city.search

import app.clinic.CityModel2
import app.network2.BaseUseCase
import me.ondoc.data.models.CityModel
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints
import me.ondoc.patient.libs.network.city.data.LegacyCityEndpoints
import me.ondoc.platform.config.JsonConfig

/**
 * Cities from the cities endpoint; the default city from the analyses showcase. A client whose
 * config fixes a default city asks for that one and doesn't let the user change it.
 */
internal class CitySearchSourceImpl(
    private val cityEndpoints: LegacyCityEndpoints,
    private val analyzesEndpoints: AnalyzesEndpoints,
    private val jsonConfig: JsonConfig,
) : BaseUseCase(), CitySearchSource {

    override suspend fun searchCities(offset: Int, limit: Int, searchQuery: String): Result<List<CityModel>> = execute {
        cityEndpoints.getCities(limit, offset.toLong(), query = searchQuery.trim().ifEmpty { null }).map { it.toCityModel() }
    }

    override suspend fun loadDefaultCity(): Result<DefaultCity> = execute {
        val fixedCityId = jsonConfig.defaultCityId
        DefaultCity(analyzesEndpoints.getDefaultCity(fixedCityId), canChangeCity = fixedCityId == null)
    }

    private fun CityModel2.toCityModel() = CityModel().also {
        it.id = id; it.name = name; it.subwaysCount = subwaysCount; it.tzOffset = tzOffset; it.tzName = tzName
    }
}
