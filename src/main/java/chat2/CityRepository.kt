/*
 * Counts cities into the local cache page by page, and finds the city nearest a coordinate. Both
 * count functions go through fetchCityCount. For each offset from countAllFlowable it fetches a
 * page of 20 cities, caches it under a CityWrapperType, and emits the size of each list that
 * cacheModelList passes on.
 */
package chat2

import io.reactivex.Flowable
import me.ondoc.data.models.CityModel
import me.ondoc.data.wrappers.CityModelWrapper
import me.ondoc.data.wrappers.CityWrapperType
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers

/**
 * Leaves the query null, so the pages are fetched without a text filter and cached under the given
 * type.
 */
fun PatientClinicsApi.countCities(withOffset: Boolean, type: CityWrapperType): Flowable<Int> {
	return endpoints
			.fetchCityCount(withOffset, type = type)
			.withIoSchedulers()
}

fun PatientEndpoints.fetchCityCount(withOffset: Boolean,
									query: String? = null,
									type: CityWrapperType = CityWrapperType.ALL): Flowable<Int> {
	return countAllFlowable(withOffset, CityModelWrapper, type)
			.flatMap { offset ->
				// Pairs the loaded page of cities with the offset it was requested from
				Flowable.zip(
						Flowable.just(offset),
						getCities(limit = 20, offset = offset, q = query)
						) { first, data -> first to data }
			}
			.cacheModelList(CityModelWrapper, type)
			.map { it.size }
}

/**
 * Asks for one city at offset 0 near the point. If the server returns an empty list, first()
 * throws and the stream ends with an error.
 */
fun PatientClinicsApi.findNearestCity(latitude: Double, longitude: Double): Flowable<CityModel> {
	return endpoints.getCities(limit = 1, offset = 0, lat = latitude, lng = longitude)
			.map { it.first() }
			.withIoSchedulers()
}

/**
 * Fetches query-filtered pages and caches them under the SEARCH type.
 */
fun PatientClinicsApi.searchCityCount(withOffset: Boolean, query: String): Flowable<Int> {
	return endpoints
			.fetchCityCount(withOffset, query, CityWrapperType.SEARCH)
			.withIoSchedulers()
}
