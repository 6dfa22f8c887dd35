/*
 * Extension use cases on PatientClinicsApi call a doctor endpoint and then mirror the result in
 * the local store, each returning a Flowable wrapped by withIoSchedulers. The favorite add and
 * remove paths run a suspend endpoint inside runBlocking within fromCallable and throw
 * HttpException on a non-successful response. They change local records only after the call
 * completes. Removal, info fetch and edits chain on endpoint Flowables and cache or delete locally
 * in hooks. Doctor search counts the cached wrappers of a type to get a page offset, fetches that
 * page and caches the list, emitting its size.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.cacheModelList
import app.realm.cache.cacheModelWithIndex
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.data.wrappers.DoctorWrapperType
import me.ondoc.data.wrappers.DoctorWrapperType.MY
import me.ondoc.data.wrappers.DoctorWrapperType.SEARCH
import me.ondoc.data.wrappers.DoctorWrapperType.SHARED
import me.ondoc.patient.data.PatientEndpoints
import retrofit2.HttpException
import retrofit2.Response

fun PatientClinicsApi.removeDoctorFromFavorites(doctorId: Long): Flowable<Unit> {

    // The request is deferred until subscription; a thrown HttpException becomes onError, so
    // doOnComplete's local update runs only after a successful response, and map turns the
    // Response into Unit.
    return Flowable.fromCallable { performRemoveFromFavorites(doctorId) }
            .doOnComplete { markDoctorNotFavorite(doctorId) }
            .map { }
            .withIoSchedulers()
}

private fun PatientClinicsApi.performRemoveFromFavorites(doctorId: Long): Response<Unit> {
    // runBlocking blocks the subscribing thread until the suspend endpoint returns.
    return runBlocking {
        endpoints.removeDoctorFromFavorites(doctorId)
    }.also { if (!it.isSuccessful) throw HttpException(it) }
}

private fun markDoctorNotFavorite(doctorId: Long) {
    f1_2.a().use { realm ->
        realm.executeTransaction {
            // A doctor not stored locally is skipped, but its MY wrapper is still removed.
            DoctorModel.findById(it, doctorId)?.apply {
                isFavorite = false
            }

            // Only the MY wrapper is deleted, so wrappers of other types for this doctor stay
            // cached.
            DoctorModelWrapper.findByIdAndType(it, doctorId, MY)?.deleteFromRealm()
        }
    }
}

fun PatientClinicsApi.searchDoctors(
        withOffset: Boolean,
        query: String? = null,
        cityId: Long? = null,
        clinicId: Long? = null,
        specializations: List<String>? = null,
) : Flowable<Int> {

    // clinicId is passed before cityId to match searchDoctorsPage's parameter order; results are
    // cached as SEARCH with freeChatOnly set.
    return searchDoctorsPage(
            endpoints,
            withOffset,
            query,
            clinicId,
            cityId,
            specializations,
            SEARCH,
            true
    ).withIoSchedulers()
}

fun PatientClinicsApi.updateDoctor2(
        doctorId: Long,
        name: String,
        surname: String,
        patronymic: String?,
        cityId: String,
        specializationId: String

): Flowable<Unit> {
    // The endpoint response is cached in its own transaction before being mapped to Unit.
    return endpoints.updateDoctor(doctorId, name, surname, patronymic, cityId, specializationId)
            .map(ModelCacher::cacheInNewTransaction)
            .map { }
            .withIoSchedulers()
}


fun PatientClinicsApi.addDoctor2(
        name: String,
        surname: String,
        patronymic: String?,
        cityId: String,
        specializationId: String
): Flowable<DoctorModel> {

    return endpoints.addDoctor(
                    name,
                    surname,
                    patronymic,
                    cityId,
                    specializationId
            ).cacheModelWithIndex(
            DoctorModelWrapper,
            MY)
            .withIoSchedulers()
}

fun PatientClinicsApi.addDoctorToFavorites(doctorId: Long): Flowable<Unit> {

    return Flowable.fromCallable { performAddToFavorites(doctorId) }
            .doOnComplete { markDoctorFavorite(doctorId) }
            .map { }
            .withIoSchedulers()
}

private fun PatientClinicsApi.performAddToFavorites(doctorId: Long): Response<Unit> {
    return runBlocking {
        endpoints.addDoctorToFavorites(doctorId)
    }.also { if (!it.isSuccessful) throw HttpException(it) }
}

private fun markDoctorFavorite(doctorId: Long) {
    f1_2.a().use { realm ->
        realm.executeTransaction {
            val doctor = DoctorModel.findById(it, doctorId)

            doctor?.apply {
                isFavorite = true

                // The new wrapper's order is the current count of MY wrappers, so with 3 present
                // it gets order 3 and sorts after them.
                val order = DoctorModelWrapper.findAllByType(it, MY).size.toLong()
                DoctorModelWrapper(id, order, MY).cache(it, this, DoctorModelWrapper)
            }
        }
    }
}

fun PatientClinicsApi.removeDoctor2(doctorId: Long): Flowable<Unit> {

    // Local deletion waits for the endpoint stream to complete; an error skips it.
    return endpoints.removeDoctor(doctorId)
            .doOnComplete {
                deleteDoctorLocally(doctorId)
            }
            .map { }
            .withIoSchedulers()
}


private fun deleteDoctorLocally(doctorId: Long) {
    f1_2.a().use {
        it.executeTransaction {
            // Wrappers of every type with this id go first, then the doctor model itself, in one
            // transaction.
            DoctorModelWrapper.findAllById(it, doctorId).deleteAllFromRealm()
            DoctorModel.findById(it, doctorId)?.deleteFromRealm()
        }
    }
}

fun PatientClinicsApi.fetchAdditionalDoctorInfo(doctorId: Long): Flowable<Long> {

    return endpoints.getAdditionalDoctorInfo(doctorId)
            .doOnNext {
                // With no accessSettings nothing is cached; the settings get the doctor's id and
                // the response's instant chat flag before caching.
                it.accessSettings?.apply {
                    id = doctorId
                    isInstantChatEnabled = it.isInstantChatEnabled

                    ModelCacher.cacheInNewTransaction(this)
                }

            }
            .map { doctorId }
            .withIoSchedulers()
}

fun searchDoctorsPage(
        endpoints: PatientEndpoints,
        withOffset: Boolean,
        query: String?,
        clinicId: Long?,
        cityId: Long?,
        specializations: List<String>?,
        type: DoctorWrapperType,
        freeChatOnly: Boolean
): Flowable<Int> {

    // The value from countAllFlowable for this wrapper type becomes the page offset for the
    // request.
    val model = countAllFlowable(withOffset, DoctorModelWrapper, type).flatMap { offset ->
        val requestType = when (type) {
            // MY and SHARED are requested as themselves; SEARCH or any other type is requested as
            // ALL.
            MY, SHARED -> type
            else -> DoctorWrapperType.ALL
        }

        // pairs the page offset with the user's own and other doctors in one list
        Flowable.zip(
                Flowable.just(offset),
                endpoints.getFreeChatDoctors(
                        offset,
                        query = query,
                        clinicId = clinicId,
                        cityId = cityId,
                        specializations = specializations,
                        type = requestType.toType(),
                        freeChatOnly = freeChatOnly
                ),
                { offset, data -> offset to (data.my + data.other) }
        )
    }


    // The page is cached under the caller's type, not the request type, and the emitted value is
    // the number of doctors in it.
    return model.cacheModelList(DoctorModelWrapper, type).map { it.size }

}
