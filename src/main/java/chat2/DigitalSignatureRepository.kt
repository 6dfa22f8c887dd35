/*
 * Fetches the validation URL of a digital signature by its id, maps the endpoint's response model
 * to its validateUrl field and applies withIoSchedulers to the result.
 */
package chat2

import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.data.models.DigitalSignatureValidateInfoResponseModel
import me.ondoc.patient.data.PatientEndpoints

class DigitalSignatureRepository(
    private val endpoints: PatientEndpoints
) : DigitalSignatureApi {

    override fun getValidateUrl(digitalSignatureId: Long): Flowable<String> {
        return endpoints.getValidateUrl(digitalSignatureId)
            .map(DigitalSignatureValidateInfoResponseModel::validateUrl)
            .withIoSchedulers()
    }
}
