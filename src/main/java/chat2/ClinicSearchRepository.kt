/*
 * Builds clinic search results as RxJava Flowables from PatientEndpoints calls, turning responses
 * into flat TypedItem lists of headers, specialization rows and clinic rows. searchClinics zips up
 * to three directions with a first grouped page; getGroupedClinics and getClinicsWithSizes page
 * through grouped results using ClinicsFilterModel. getClinicsWithNewFilter picks an endpoint by
 * ClinicSearchType, passes the clinics through ClinicCacheWriter and zips them with directions.
 * Paged methods take the row counts already shown and return the counts of the page just built, in
 * the same shape. Results of searchClinics, getClinicsWithSizes and getClinicsWithNewFilter go
 * through withIoSchedulers; getGroupedClinics returns the endpoint stream as it is.
 */
package chat2

import app.realm.cache.withIoSchedulers
import filter.FilterType as ClinicSearchType
import app.widgets.TypedItem
import io.reactivex.Flowable
import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.MyClinicModel
import me.ondoc.data.models.filters.ClinicsFilterModel
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import me.ondoc.data.models.filters.INITIAL_CLINICS_NEW_FILTER
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import me.ondoc.data.models.toTriple
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.vm.AllClinicsHeaderViewModel
import me.ondoc.patient.data.models.vm.ClinicListViewModel
import me.ondoc.patient.data.models.vm.DirectionsHeaderViewModel
import me.ondoc.patient.data.models.vm.NorneLinHeaderViewModel
import me.ondoc.patient.data.models.vm.SpecializationViewModel

class ClinicSearchRepository(
        private val endpoints: PatientEndpoints
): ClinicsSearchApi {

    override fun searchClinics(
            query: String,
            filterByCustomization: Boolean,
            isOnlyMy: Boolean,
            sortTypes: List<String>?
    ): Flowable<List<TypedItem>> {
        // Flattens the directions list into single items, keeps the first three, maps each to
        // SpecializationViewModel and gathers them into one list, so this side emits one list only
        // after the source completes.
        val medicalDirections = endpoints.getDirections(query)
                .flatMap(DirectionsFlowMapper::invoke)
                .take(3)
                .map(SpecializationMapper::invoke)
                .toList()
                .toFlowable()

        // First page only, at offset 0 with 20 items; mapGroupedClinics yields the pair of
        // my-clinics and all-clinics rows that ListsCombiner expects.
        val groupedClinics = buildGroupedRequest(
                query,
                filterByCustomization,
                isOnlyMy,
                sortTypes
        ).mapGroupedClinics()

        // zip pairs emissions in order, and the directions side emits a single list, so this
        // stream emits at most one combined list.
        val clinicsWithDirections: Flowable<List<TypedItem>> = Flowable.zip(
                medicalDirections,
                groupedClinics,
                ListsCombiner
        )

        return clinicsWithDirections.withIoSchedulers()
    }

    /**
     * Each criterion the filter leaves unset is passed as null, the page size is fixed at 20, and
     * the caller supplies the offset.
     */
    override fun getGroupedClinics(
            offset: Long,
            filter: ClinicsFilterModel,
            isOnlyMy: Boolean
    ): Flowable<GroupedClinicsResponseModel> {
        val query = filter.query
        val programId = filter.programId

        val subways = filter.subways
                .map { it.first }
        // -1 means no city. City and subway ids are sent only when not searching nearby, while
        // coordinates are sent only when nearby, so the two never go together.
        val cityId = filter.city.first
                .takeIf { !filter.isNearby && it != -1L }
        val subwayIds = subways.takeIf { !filter.isNearby && subways.isNotEmpty() }
        // An empty specialization or feature set becomes null rather than an empty list.
        val specializations = if (filter.specialization.isEmpty()) {
            null
        } else {
            filter.specialization.aliases
        }
        val features = if (filter.features.isEmpty()) {
            null
        } else {
            filter.features.toList()
        }
        val lat = filter.coords.first.takeIf { filter.isNearby }
        val lon = filter.coords.second.takeIf { filter.isNearby }
        // Flags become true or null, so a false flag is sent the same way as an unset one.
        val withChat = if (filter.withChat) true else null
        val withCashback = if (filter.withCashback) true else null
        val patientIsAdults = if (filter.patientIsAdults) true else null

        // An empty query and a programId of -1 are both sent as null.
        val safeQuery = query.ifEmpty { null }
        val safeProgramId = programId.takeIf { it != -1L }

        // isOnlyMy only chooses the endpoint; both branches pass identical arguments.
        return if (isOnlyMy) {
            endpoints.getNorneLinGrouped(
                    offset = offset,
                    count = 20,
                    query = safeQuery,
                    cityId = cityId,
                    subwayIds = subwayIds,
                    specializations = specializations,
                    features = features,
                    lat = lat,
                    lon = lon,
                    withChat = withChat,
                    withCashback = withCashback,
                    programId = safeProgramId,
                    filterByCustomization = filter.filterByCustomization,
                    patientAge = filter.patientChildrenAge,
                    patientIsAdults = patientIsAdults,
            )
        } else {
            endpoints.getClinicsGrouped(
                    offset = offset,
                    count = 20,
                    query = safeQuery,
                    cityId = cityId,
                    subwayIds = subwayIds,
                    specializations = specializations,
                    features = features,
                    lat = lat,
                    lon = lon,
                    withChat = withChat,
                    withCashback = withCashback,
                    programId = safeProgramId,
                    filterByCustomization = filter.filterByCustomization,
                    patientAge = filter.patientChildrenAge,
                    patientIsAdults = patientIsAdults,
            )
        }
    }

    /**
     * listsSizes holds the my-clinics and all-clinics rows already loaded, and their sum is the
     * offset: (5, 20) requests from 25.
     */
    override fun getClinicsWithSizes(listsSizes: Pair<Int, Int>, filter: ClinicsFilterModel, isOnlyMy: Boolean): Flowable<Pair<List<TypedItem>, Pair<Int, Int>>> {
        val offset = listsSizes.first + listsSizes.second
        val groupedClinics = getGroupedClinics(
                offset = offset.toLong(),
                filter = filter,
                isOnlyMy = isOnlyMy
        ).mapGroupedClinics()
        // The mapper sees the earlier counts to decide which headers this page still needs, and it
        // returns the new page's counts.
        val mapperForLoadMore = PagedItemsMapper(listsSizes = listsSizes)
        return groupedClinics
                .map(mapperForLoadMore)
                .withIoSchedulers()
    }

    private fun fetchChatClinics(
        offset: Int,
        filter: ClinicsFilterNewModel
    ): Flowable<List<MyClinicModel>> {
        return endpoints.chatClinics(offset, filter.query)
    }

    private fun fetchNorneLin(
        offset: Int,
        filter: ClinicsFilterNewModel
    ): Flowable<List<MyClinicModel>> {
        val query = filter.query
        // Only a positive city id is sent; this endpoint takes no subway, location or other
        // criteria.
        val cityId = filter.city.first
            .takeIf { it > 0 }

        return endpoints.findMyClinic(offset, cityId, query)
    }

    /**
     * Always the first page of 20. Only the my-clinics endpoint receives sortTypes, and neither
     * call gets city, subway or location.
     */
    private fun buildGroupedRequest(
        query: String,
        filterByCustomization: Boolean,
        isOnlyMy: Boolean,
        sortTypes: List<String>?
    ): Flowable<GroupedClinicsResponseModel> =
    if (isOnlyMy) {
        endpoints.getNorneLinGrouped(
            offset = 0,
            count = 20,
            query = query,
            types = sortTypes,
            filterByCustomization = filterByCustomization
        )
    } else {
        endpoints.getClinicsGrouped(
            offset = 0,
            count = 20,
            query = query,
            filterByCustomization = filterByCustomization
        )
    }

    private fun fetchClinicsByType(
        listsSizes: Triple<Int, Int, Int>,
        filter: ClinicsFilterNewModel,
        type: ClinicSearchType,
        isOnlyMy: Boolean?
    ): Flowable<List<MyClinicModel>> {
        // Only the two clinic counts make the offset; the directions count in third is left out,
        // e.g. (4, 10, 3) gives offset 14.
        val tabOffset = listsSizes.first + listsSizes.second
        // The when is used as an expression, so it must cover every ClinicSearchType value.
        val norneLinFlow = when (type) {
            ClinicSearchType.FIND_MY_CLINIC -> {
                fetchNorneLin(tabOffset, filter)
            }
            ClinicSearchType.SELECT_CLINIC -> {
                fetchSelectClinics(tabOffset, filter)
            }
            ClinicSearchType.CHAT -> {
                fetchChatClinics(tabOffset, filter)
            }
            ClinicSearchType.MEDICAL_CARD -> {
                fetchGarneZoClinics(tabOffset, filter)
            }
            ClinicSearchType.HOUSE_CALL -> {
                fetchDraneLioClinics(tabOffset, filter, isOnlyMy)
            }
        }

        // Caching runs inside map for each emitted list, so a caching error arrives as an error on
        // this stream.
        return norneLinFlow
            .map(ClinicCacheWriter::invoke)
    }

    private fun fetchDirections(
        listsSizes: Triple<Int, Int, Int>,
        filter: ClinicsFilterNewModel,
        type: ClinicSearchType
    ): Flowable<List<DirectionModel>> {
        // Directions are fetched only for SELECT_CLINIC, only when the filter equals a fresh one
        // built from the same query, and only before any clinic row is loaded.
        if (type == ClinicSearchType.SELECT_CLINIC &&
            filter != ClinicsFilterNewModel.create(filter.query)) {
            return Flowable.just(emptyList())
        }

        // listsSizes.third serves as the directions offset. Every other case emits one empty list,
        // so the zip in getClinicsWithNewFilter still receives an item.
        if (type == ClinicSearchType.SELECT_CLINIC && filter.medicalDirections.isEmpty() && listsSizes.first + listsSizes.second == 0) {
            return endpoints.getClinicDirections(listsSizes.third, filter.query)
                .map(DirectionsLimiter(filter))
        } else {
            return Flowable.just(emptyList())
        }
    }

    private fun fetchDraneLioClinics(
        offset: Int,
        filter: ClinicsFilterNewModel,
        isOnlyMy: Boolean?
    ): Flowable<List<MyClinicModel>> {
        // A null isOnlyMy is treated as false.
        val force = isOnlyMy ?: false
        return endpoints.draneLioClinics(forceMy = force, offset = offset, query = filter.query)
    }

    private fun fetchGarneZoClinics(
        offset: Int,
        filter: ClinicsFilterNewModel
    ): Flowable<List<MyClinicModel>> {
        return endpoints.garneZoClinics(offset, filter.query)
    }

    private fun fetchSelectClinics(
        offset: Int,
        filter: ClinicsFilterNewModel
    ): Flowable<List<MyClinicModel>> {
        // The initial filter emits one empty list without calling the endpoint.
        if (filter == INITIAL_CLINICS_NEW_FILTER) {
            return Flowable.just(emptyList())
        }

        val subways = filter.subways.map { it.first }
        val query = filter.query
        val patientAge = filter.childPatientAge
        val patientIsAdults = if (filter.patientIsAdults) true else null
        val programId = filter.workingType
        val types = filter.featureType

        // A city id is sent only when it is at least 1 and the search is not nearby.
        val cityId = filter.city
            .first
            .takeIf { it >= 1 && !filter.isNearby }
        val subwayIds = subways.takeIf { !filter.isNearby && subways.isNotEmpty() }
        val directions = filter.medicalDirections
            .map { it.first }

        // Coordinates are sent only for a nearby search, the reverse of the city and subway rule
        // above.
        val lat = filter.coordinatesPoint.first
            .takeIf { filter.isNearby }
        val lon = filter.coordinatesPoint.second
            .takeIf { filter.isNearby }

        return endpoints.selectClinics(
            offset = offset,
            cityId = cityId,
            subwayIds = subwayIds,
            query = query,
            programId = programId,
            types = types,
            directions = directions,
            lat = lat,
            lon = lon,
            patientIsAdults = patientIsAdults,
            patientAge = patientAge,
        )
    }

    /**
     * listsSizes holds (my-clinics rows, all-clinics rows, directions) already shown. When the
     * directions side is Flowable.just, the zip emits at most one page.
     */
    override fun getClinicsWithNewFilter(
        listsSizes: Triple<Int, Int, Int>,
        filter: ClinicsFilterNewModel,
        type: ClinicSearchType,
        isOnlyMy: Boolean?
    ): Flowable<Pair<List<TypedItem>, Triple<Int, Int, Int>>> {
        val directions = fetchDirections(listsSizes, filter, type)
        val norneLinFlow = fetchClinicsByType(listsSizes, filter, type, isOnlyMy)

        return Flowable.zip(
            directions,
            norneLinFlow
        ) { directions, clinics ->
            buildItems(directions, clinics, listsSizes)
        }
            .withIoSchedulers()
    }

    private fun buildItems(
        directions: List<DirectionModel>,
        clinics: List<MyClinicModel>,
        listsSizes: Triple<Int, Int, Int>
    ): Pair<List<TypedItem>, Triple<Int, Int, Int>> {
        val items = mutableListOf<TypedItem>()

        // Each header is added only when its group has rows on this page and none were shown
        // before (count 0), so later pages append rows without repeating headers.
        if (directions.isNotEmpty() && listsSizes.third == 0) {
            items += DirectionsHeaderViewModel()
        }
        items += directions.map { direction -> SpecializationViewModel(direction.toTriple()) }

        // The clinics split by isMy into two groups, each keeping the endpoint's order.
        val norneLinCacheFiltered = clinics.filter { it.isMy }
        val clinicsCacheFiltered = clinics.filter { !it.isMy }

        if (norneLinCacheFiltered.isNotEmpty() && listsSizes.first == 0) {
            items += NorneLinHeaderViewModel()
        }
        // Requires the nested clinic of every element to be non-null.
        items += norneLinCacheFiltered.map { ClinicListViewModel(it.clinic!!) }

        if (clinicsCacheFiltered.isNotEmpty() && listsSizes.second == 0) {
            items += AllClinicsHeaderViewModel()
        }
        items += clinicsCacheFiltered.map { ClinicListViewModel(it.clinic!!) }

        // Counts rows only, not headers: 2 my clinics, 18 others and 3 directions give (2, 18, 3),
        // in the shape the next call takes as listsSizes.
        return items to Triple(
            norneLinCacheFiltered.size,
            clinicsCacheFiltered.size,
            directions.size
        )
    }
}
