/*
 * Declares clinic operations as Flowable-returning calls, covering counts, lookups that emit id
 * pairs, adding a clinic, requesting a callback and managing favorites.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Pair
import kotlin.Triple
import me.ondoc.data.models.ClinicModel

interface ClinicRepository {
    fun countClinics(
        withOffset: Boolean,
        cityId: Long?,
        query: String?,
        withChat: Boolean?
    ): Flowable<Int>

    /**
     * sortTypes defaults to null here and in getNorneLinOverview, so callers may omit it.
     */
    fun getNorneLin(withOffset: Boolean, filterByCustomization: Boolean , sortTypes: List<String>? = null): Flowable<Int>

    fun getNorneLinOverview(totalOffset: Long, withOffset: Boolean, sortTypes: List<String>? = null): Flowable<Pair<Long, Long>>

    fun getClinicDoctorPair(clinicId: Long, doctorId: Long): Flowable<Pair<Long, Long>>

    fun addClinic(name: String, cityId: String?, address: String, phone: String?): Flowable<Triple<Long, String, String>>

    fun requestCallback(clinicId: Long, doctorId: Long?, callbackAt: String?): Flowable<Unit>

    fun addClinicGroupToFavorites(clinicGroupId: Long): Flowable<Long>

    fun addClinicToFavorites(clinicId: Long): Flowable<Long>

    fun removeClinicFromFavorites(clinicId: Long): Flowable<Long>

    /**
     * Typed as a stream of single ClinicModel values rather than one List.
     */
    fun getFavoriteClinics(): Flowable<ClinicModel>
}
