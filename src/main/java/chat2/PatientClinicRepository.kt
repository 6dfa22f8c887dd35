/*
 * Wraps the patient endpoints in Flowable streams for clinics: each public method calls one or
 * more endpoints, caches what comes back through ModelCacher or the cache helpers, and maps the
 * reply down to ids, counts or Unit. Paged loads request 20 clinics at a time, and
 * countClinicsByFilters uses the locally counted clinics as the request offset. Favorite changes
 * call the endpoint first and update the local store only on completion, inside a transaction
 * opened by markClinicFavorite or unmarkClinicFavorite. Every public method's stream ends in
 * withIoSchedulers.
 */
package chat2

import app.realm.cache.cacheModelList
import app.realm.cache.cacheModelWithIndex
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import app.cache.ModelCacher
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.f1_2
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.ClinicUserRelationsModel
import me.ondoc.data.models.DoctorClinicModel
import me.ondoc.data.models.response.GroupedClinicsResponseModel
import me.ondoc.data.wrappers.ClinicModelWrapper
import me.ondoc.data.wrappers.ClinicWrapperType
import me.ondoc.patient.data.PatientEndpoints

/**
 * Keeps no state besides endpoints; everything persistent goes through the caching helpers and the
 * store opened in the favorite helpers.
 */
class PatientClinicRepository(
        private val endpoints: PatientEndpoints
) : ClinicRepository {

    /**
     * Emits a pair of clinic id and doctor id, and both branches produce the same Pair shape so
     * callers need not know which branch ran.
     */
    override fun getClinicDoctorPair(clinicId: Long, doctorId: Long) =
            if (doctorId != -1L) {
                // zip waits for one item from each endpoint. The doctor's clinic list is searched
                // for clinicId, and an empty DoctorClinicModel is used when none matches, so a
                // doctor-clinic link is cached even if the doctor's list lacks this clinic.
                Flowable
                        .zip(
                                endpoints.getDoctorClinics(doctorId),
                                endpoints.getSyneTec(clinicId),
                                BiFunction { list: List<DoctorClinicModel>, fullClinic: ClinicModel ->
                                    val model = list.find { it.clinic?.id == clinicId }
                                            ?: DoctorClinicModel()
                                    // doctorId and the fully fetched clinic are both set before
                                    // caching, so the stored link carries the full clinic rather
                                    // than the one from the list.
                                    model.doctorId = doctorId
                                    model.clinic = fullClinic
                                    ModelCacher.cacheInNewTransaction(model)
                                    // The clinic id comes from the fetched clinic; for clinic 7
                                    // and doctor 3 the result is (7, 3).
                                    fullClinic.id to model.doctorId
                                }
                        )
                        .withIoSchedulers()
            } else {
                // A doctorId of -1 means no doctor: only the clinic is fetched and cached, and -1
                // is passed through as the second value.
                endpoints.getSyneTec(clinicId)
                        .doOnNext { ModelCacher.cacheInNewTransaction(it) }
                        .map { it.id to -1L }
                        .withIoSchedulers()
            }

    /**
     * Creates a clinic, caches it under the MY wrapper type and reduces it to (id, name, address);
     * a clinic without a location yields an empty address string.
     */
    override fun addClinic(name: String, cityId: String?, address: String, phone: String?) = endpoints
            .addClinic(
                    name = name,
                    cityId = cityId,
                    address = address,
                    phone = phone
            )
            .cacheModelWithIndex(ClinicModelWrapper, ClinicWrapperType.MY)
            .map { Triple(it.id, it.name, it.location?.address.orEmpty()) }
            .withIoSchedulers()

    /**
     * The favorite flag is written locally only in doOnComplete, so a failed call leaves the store
     * unchanged; map turns each emitted item into clinicId.
     */
    override fun addClinicToFavorites(clinicId: Long) =
            endpoints
                    .addClinicToFavorites(clinicId)
                    .doOnComplete { markClinicFavorite(clinicId) }
                    .map { clinicId }
                    .withIoSchedulers()

    /**
     * Loads the first page (offset 0, 20 items) of the group with relations and emits the id of
     * the first own clinic, else the first other clinic, else -1 when both lists are empty.
     * Nothing is cached or marked here.
     */
    override fun addClinicGroupToFavorites(clinicGroupId: Long) =
            endpoints
                    .getClinicsGroupedWithDefaults(
                            offset = 0,
                            count = 20,
                            filterByCustomization = true,
                            clinicGroupId = clinicGroupId,
                            withRelations = true
                    )
                    .map { it.my.firstOrNull()?.id ?: it.other.firstOrNull()?.id ?: -1L }
                    .withIoSchedulers()

    /**
     * Empty lists are dropped by filter, so nothing is emitted for them; otherwise only the first
     * clinic is cached and emitted.
     */
    override fun getFavoriteClinics() =
            endpoints
                    .getFirstClinicWithDefaults(offset = 0, favorites = true)
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
                    .doOnNext { ModelCacher.cacheInNewTransaction(it) }
                    .withIoSchedulers()

    /**
     * Loads the next page of own clinics via countClinicsByFilters with type MY and emits the size
     * of the cached list.
     */
    override fun getNorneLin(withOffset: Boolean, filterByCustomization: Boolean, sortTypes: List<String>?) =
            countClinicsByFilters(endpoints, withOffset, type = ClinicWrapperType.MY, sortTypes = sortTypes, filterByCustomization = filterByCustomization)
                    .withIoSchedulers()

    /**
     * Unlike getNorneLin, the request offset comes from the caller and filterByCustomization is
     * always true; the local count is only handed on as countFromPaging to cacheModelList together
     * with the own clinics. The first emitted value counts both groups, e.g. 4 own and 6 other
     * clinics give 10.
     */
    override fun getNorneLinOverview(offset: Long, withOffset: Boolean, sortTypes: List<String>?) =
            countAllFlowable(withOffset, ClinicModelWrapper, ClinicWrapperType.MY)
                    .flatMap { counter ->
                        Flowable.zip(
                                Flowable.just(counter),
                                endpoints
                                        .getNorneLinGroupedWithDefaults(
                                                offset = offset,
                                                count = 20,
                                                sortTypes = sortTypes,
                                                filterByCustomization = true
                                        ),
                                BiFunction<Long, GroupedClinicsResponseModel, Flowable<Pair<Long, Long>>> { countFromPaging, grouped ->
                                    // Pairs the number of loaded clinics with the number of cached own clinics
                                    Flowable.zip(
                                            Flowable.just((grouped.my.size + grouped.other.size).toLong()),
                                            Flowable.just(countFromPaging to grouped.my)
                                                    .cacheModelList(ClinicModelWrapper, ClinicWrapperType.MY),
                                            BiFunction<Long, List<ClinicModel>, Pair<Long, Long>> { totalCount, cachedOffset ->
                                                totalCount to cachedOffset.size.toLong()
                                            }
                                    )
                                }
                        ).flatMap { it }
                    }
                    .withIoSchedulers()

    /**
     * Mirrors addClinicToFavorites: the local flag is cleared and the MY wrapper removed only
     * after the endpoint completes.
     */
    override fun removeClinicFromFavorites(clinicId: Long) =
            endpoints
                    .removeClinicFromFavorites(clinicId)
                    .doOnComplete { unmarkClinicFavorite(clinicId) }
                    .map { clinicId }
                    .withIoSchedulers()

    /**
     * The endpoint's reply is discarded; each item becomes Unit.
     */
    override fun requestCallback(clinicId: Long, doctorId: Long?, callbackAt: String?) =
            endpoints
                    .requestCallback(clinicId, doctorId, callbackAt)
                    .map { Unit }
                    .withIoSchedulers()

    /**
     * Shared paging loader: the cached count for type (as countAllFlowable computes it with
     * withOffset) becomes the offset of a 20-item request, and the response is paired with that
     * count for cacheModelList. Only the MY branch receives sortTypes.
     */
    private fun countClinicsByFilters(
            endpoints: PatientEndpoints,
            withOffset: Boolean,
            query: String? = null,
            cityId: Long? = null,
            specializations: List<String>? = null,
            subways: List<Long>? = null,
            latitude: Double? = null,
            longitude: Double? = null,
            withChat: Boolean? = null,
            isWorkWithUs: Boolean? = null,
            withCashback: Boolean? = null,
            type: ClinicWrapperType,
            sortTypes: List<String>? = null,
            filterByCustomization: Boolean
    ) = countAllFlowable(withOffset, ClinicModelWrapper, type)
            .flatMap { counter ->
                Flowable.zip(
                        Flowable.just(counter),
                        if (type != ClinicWrapperType.MY) {
                            // Only FAVORITE keeps its own type; SEARCH and any other non-MY type
                            // is sent as ALL, while caching below still uses the given type, so
                            // countClinics caches under SEARCH.
                            endpoints
                                    .getClinicsGroupedWithDefaults(
                                            offset = counter,
                                            count = 20,
                                            query = query,
                                            cityId = cityId,
                                            subways = subways,
                                            specializations = specializations,
                                            lat = latitude,
                                            lng = longitude,
                                            withChat = withChat,
                                            withInsuranceDiscount = withCashback,
                                            withWorkWithUs = isWorkWithUs,
                                            filterByCustomization = filterByCustomization,
                                            type = (if (type == ClinicWrapperType.FAVORITE) type else ClinicWrapperType.ALL).toType()
                                    )
                        } else {
                            // The MY branch has no type argument and is the only one that passes
                            // sortTypes.
                            endpoints
                                    .getNorneLinGroupedWithDefaults(
                                            offset = counter,
                                            count = 20,
                                            query = query,
                                            cityId = cityId,
                                            subways = subways,
                                            specializations = specializations,
                                            lat = latitude,
                                            lng = longitude,
                                            withChat = withChat,
                                            withInsuranceDiscount = withCashback,
                                            withWorkWithUs = isWorkWithUs,
                                            sortTypes = sortTypes,
                                            filterByCustomization = filterByCustomization
                                    )
                        },
                        BiFunction<Long, GroupedClinicsResponseModel, Pair<Long, List<ClinicModel>>> { countFromPaging, data ->
                            countFromPaging to if (type != ClinicWrapperType.MY) {
                                // For non-MY types both groups are cached together, own clinics
                                // first.
                                data.my + data.other
                            } else {
                                // For MY only the own group is kept and other clinics are dropped.
                                data.my
                            }
                        }
                )
            }
            .cacheModelList(ClinicModelWrapper, type)
            .map { it.size }

    /**
     * Searches by city, query and chat flag with customization filtering on, caching results under
     * SEARCH.
     */
    override fun countClinics(
            withOffset: Boolean,
            cityId: Long?,
            query: String?,
            withChat: Boolean?
    ) = countClinicsByFilters(endpoints, withOffset, query, cityId, withChat = withChat, type = ClinicWrapperType.SEARCH, filterByCustomization = true)
            .withIoSchedulers()

    /**
     * Sets the favorite flag on a stored clinic and adds it to the MY wrappers in one transaction.
     */
    private fun markClinicFavorite(clinicId: Long) {
        // use closes the instance after the block; the finally cancels the transaction when commit
        // was not reached, so an exception leaves no open transaction.
        f1_2.a().use { realm ->
            realm.beginTransaction()
            try {
                // A clinic missing from the store is skipped and the empty transaction is still
                // committed.
                ClinicModel.findById(realm, clinicId)?.let { model ->
                    if (model.userRelations == null) {
                        // Relations are attached only when absent, so an existing record keeps its
                        // other fields.
                        model.userRelations = ClinicUserRelationsModel.findOrCreate(realm, clinicId)
                    }
                    model.userRelations?.isFavorite = true
                    // The new MY wrapper gets the current number of MY wrappers as its second
                    // value, e.g. 5 when five exist.
                    ClinicModelWrapper(model.id, ClinicModelWrapper.findAllByType(realm, ClinicWrapperType.MY).size.toLong(), ClinicWrapperType.MY)
                            .cache(realm, model, ClinicModelWrapper)
                    // The relations record is cached on its own after the wrapper.
                    model.userRelations?.let {
                        ModelCacher.cacheModel(realm, it)
                    }
                }
                realm.commitTransaction()
            } finally {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
            }
        }
    }

    /**
     * Clears the favorite flag and deletes the clinic's MY wrapper in one transaction.
     */
    private fun unmarkClinicFavorite(clinicId: Long) {
        f1_2.a().use { realm ->
            realm.beginTransaction()
            try {
                ClinicModel.findById(realm, clinicId)?.let { model ->
                    if (model.userRelations == null) {
                        // Here a new relations instance is assigned directly, unlike
                        // markClinicFavorite.
                        model.userRelations = ClinicUserRelationsModel()
                    }
                    model.userRelations?.isFavorite = false
                }
                // The MY wrapper is deleted even when the clinic itself is not in the store.
                ClinicModelWrapper.findByIdAndType(realm, clinicId, ClinicWrapperType.MY)?.deleteFromRealm()
                realm.commitTransaction()
            } finally {
                // Cancels only if commit did not run, so a thrown exception leaves no open
                // transaction.
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
            }
        }
    }
}
