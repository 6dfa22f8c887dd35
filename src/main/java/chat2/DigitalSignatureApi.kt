/*
 * Declares one call that emits a validation URL string for a digital signature id.
 */
package chat2

import io.reactivex.Flowable

interface DigitalSignatureApi {
    fun getValidateUrl(digitalSignatureId: Long): Flowable<String>
}
