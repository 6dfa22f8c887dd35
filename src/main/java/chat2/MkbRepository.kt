/*
 * Serves MkbApi searches from PatientEndpoints suggestions through withIoSchedulers.
 */
package chat2

import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.MkbModel
import me.ondoc.patient.data.PatientEndpoints

class MkbRepository(val endpoints: PatientEndpoints) : MkbApi {
    /**
     * Sends the fixed arguments 3 and 0 ahead of the unchanged query.
     */
    override fun searchMkb(query: String): Flowable<List<MkbModel>> =
            endpoints.getMkbSuggestions(3, 0, query).withIoSchedulers()

    companion object
}
