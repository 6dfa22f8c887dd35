/*
 * Implements the profile security settings repository on top of two backends: direct Rx endpoint
 * calls, and a suspend-based edit-flow API that is bridged into Rx by running it with runBlocking
 * inside fromCallable. Most methods map the response to Unit, so callers only see completion or
 * error. Each returned stream goes through withIoSchedulers. Edit-flow steps that return a model
 * wrap it in Optional, giving None when the body is null.
 */
package chat2

import app.cache.ModelCacher
import app.optional.Optional
import app.patient.mapping.EditFlowApi
import app.realm.cache.ProfileSettingsRepository
import app.realm.cache.mapResponseBody
import app.realm.cache.withIoSchedulers
import app.security2.IssuerState
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.data.models.EditFlowResponseModel
import java.util.concurrent.TimeUnit

class PatientSecuritySettingsRepository(
        private val endpoints: PatientEndpoints,
        private val patientSecurityInteractor: EditFlowApi) : ProfileSettingsRepository {

    /**
     * The endpoint response is cached in its own transaction before it is reduced to Unit, so the
     * cache is updated even though the caller receives no data.
     */
    override fun sendVerificationCode(type: IssuerState): Flowable<Unit> {
        return endpoints.autoFreeze(type.apiValue())
                .doOnNext { ModelCacher.cacheInNewTransaction(it) }
                .map { }
                .withIoSchedulers()
    }

    override fun confirmDeletePhone(code: String) =
            endpoints.confirmDeletePhone(code).map { }.withIoSchedulers()

    override fun setPushEnabled(isEnabled: Boolean): Flowable<Unit> {
        // True selects enableTwoAuth and false selects disableTwoAuth; either result is discarded
        // in the same way.
        val flowable = if (isEnabled)
            endpoints.enableTwoAuth()
        else
            endpoints.disableTwoAuth()

        return flowable.map { }.withIoSchedulers()
    }

    /**
     * There is no map here, so the endpoint's own stream must already be a Flowable<Unit> to match
     * the return type.
     */
    override fun resendRegistrationCode(): Flowable<Unit> = endpoints.resendRegistrationCode().withIoSchedulers()

    override fun confirmPhoneChange(code: String): Flowable<Optional<EditFlowResponseModel>> {
        // Bridges the suspend call into Rx by blocking the subscribing thread. getOrThrow turns a
        // failed result into onError, and a null body becomes Optional.None because Rx cannot emit
        // null. The 500 ms delay holds back only the value; errors are delivered at once. A code
        // that ends the flow confirmed the phone: the profile is stored again with it.
        return Flowable.fromCallable {
            // The profile fetch runs only on the None branch. If it fails, or completes empty so
            // that blockingFirst throws, the callable throws and the whole call errors even after
            // the code was accepted.
            runBlocking { patientSecurityInteractor.confirmPhoneCode(code) }
                .getOrThrow()
                ?.let { Optional.Some(it) }
                ?: Optional.None.also { ModelCacher.cacheInNewTransaction(endpoints.getUserProfile().blockingFirst()) }
        }.delay(500, TimeUnit.MILLISECONDS)
            .withIoSchedulers()
    }

    override fun confirmEmailChange(code: String): Flowable<Optional<EditFlowResponseModel>> {
        // This is the same bridge as confirmPhoneChange, but a null result does not refresh the
        // cached profile.
        return Flowable.fromCallable {
            runBlocking { patientSecurityInteractor.confirmEmailCode(code) }
                .getOrThrow()
                ?.let { Optional.Some(it) }
                ?: Optional.None
        }.delay(500, TimeUnit.MILLISECONDS)
            .withIoSchedulers()
    }

    override fun confirmDeleteEmail(code: String) = endpoints.confirmDeleteEmail(code).map { }.withIoSchedulers()

    override fun changePhone(phone: String): Flowable<Optional<EditFlowResponseModel>> {
        // This starts the phone edit flow through the same blocking bridge; nothing is written to
        // the cache here.
        return Flowable.fromCallable {
            runBlocking { patientSecurityInteractor.sendPhoneCode(phone) }
                .getOrThrow()
                ?.let { Optional.Some(it) }
                ?: Optional.None
        }.delay(500, TimeUnit.MILLISECONDS)
                .withIoSchedulers()
    }

    override fun deletePhone() = endpoints.deletePhone().map { }.withIoSchedulers()

    override fun resetSettings(): Flowable<Unit> {
        // The Result is unwrapped only so that a failure becomes onError; any success value is
        // then thrown away by map.
        return Flowable.fromCallable {
            runBlocking { patientSecurityInteractor.cancelEdit() }
                .getOrThrow()
        }.map { }.withIoSchedulers()
    }

    /**
     * mapResponseBody is used instead of a plain map, so this endpoint's emission is handled by
     * that helper before being reduced to Unit.
     */
    override fun changePassword(oldPassword: String, newPassword: String) =
            endpoints.changePassword(oldPassword, newPassword).mapResponseBody { }.withIoSchedulers()

    override fun requestAccountDeletion(): Flowable<Unit> {
        // This follows the unwrap-then-discard pattern of resetSettings, but calls resetEditFlow.
        return Flowable.fromCallable {
            runBlocking { patientSecurityInteractor.resetEditFlow() }
                .getOrThrow()
        }.map { }.withIoSchedulers()
    }

    override fun changeEmail(email: String): Flowable<Optional<EditFlowResponseModel>> {
        return Flowable.fromCallable {
            runBlocking { patientSecurityInteractor.sendEmailCode(email) }
                .getOrThrow()
                ?.let { Optional.Some(it) }
                ?: Optional.None
        }.delay(500, TimeUnit.MILLISECONDS)
                .withIoSchedulers()
    }

    override fun deleteEmail() = endpoints.deleteEmail().map { }.withIoSchedulers()

    override fun endSessions(): Flowable<Unit> {
        // Non-empty emissions pass through unchanged, so the endpoint's items must already be Unit
        // for the return type to hold.
        return endpoints.endSessions()
                // Пустой ответ заменяем на Unit
                .defaultIfEmpty(Unit)
                .withIoSchedulers()
    }
}
