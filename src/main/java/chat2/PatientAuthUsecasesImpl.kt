/*
 * Implements the patient authentication repository on top of PatientEndpoints, returning each
 * operation as a Flowable on IO schedulers. Password login, two-factor confirmation and
 * registration first wipe local state, then call the endpoint. They cache the returned user and,
 * on completion, set AppFlags.enabled and start a fire-and-forget time-zone sync. Logout and
 * freeze end by wiping local state, and logout only acts while AppFlags.enabled is true. Local
 * state covers the realm database, a few KeyValueStorage keys, a preferences flag and ChestAsync.
 */
package chat2

import app.analytics.Analytics
import app.bootstrap.AppInjector
import app.cache.ModelCacher
import app.logging.Logger2
import app.realm.cache.mapResponseBody
import app.realm.cache.rTransaction
import app.realm.cache.withIoSchedulers
import app.socket2.CardFieldErrors
import app.storage2.KeyValueStorage
import appointment.terms.TermsModel
import seldeza.ApiException2
import seldeza.DefaultErrorHolder
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.RxEmpty
import me.ondoc.data.models.TermsAcceptRequest
import me.ondoc.data.models.TermsResponse
import me.ondoc.data.models.local.LocalResponseUserModel
import me.ondoc.data.models.response.AppStatusResponseModel
import me.ondoc.data.models.response.PatientAuthResponseModel
import me.ondoc.data.models.response.toLocalResponseUserModel
import me.ondoc.patient.data.PatientEndpoints
import retrofit2.Response
import storage.ChestAsync

class PatientAuthUsecasesImpl(
        private val chest: KeyValueStorage,
        private val chestAsync: ChestAsync,
        private val endpoints: PatientEndpoints
) : AuthRepository {
    /**
     * Unlike the password login, this code-based login does not wipe local state before calling
     * confirmPasswordReset. It caches the user and sets the analytics id before mapping the
     * response.
     */
    override fun loginByCode(login: String, code: String): Flowable<LocalResponseUserModel> {
        return endpoints.confirmPasswordReset(login, code)
                .doOnNext { ResetPasswordCacheAction.cacheUserLogId(it) }
                .map { ResetPasswordUserMapper.map(it) }
                .doOnComplete { this.onPasswordResetComplete() }
                .withIoSchedulers()
    }

    /**
     * AppFlags.enabled is the flag logout checks. The time-zone sync is subscribed with an empty
     * error handler, so its failure never reaches this Flowable's subscriber.
     */
    private fun onPasswordResetComplete() {
        AppFlags.enabled = true
        syncAutoTimeZone(endpoints)
                .withIoSchedulers().subscribe({}, {})
    }

    /**
     * The wipe runs before the request, so if the wipe throws, passwordReset is never called.
     */
    override fun sendPasswordReset(login: String): Flowable<Unit> {
        return clearLocalState()
                .flatMap { endpoints.passwordReset(login) }
                .map { Unit }
                .withIoSchedulers()
    }

    override fun getAppStatus(): Flowable<AppStatusResponseModel?> {
        return endpoints.getAppStatus()
                .withIoSchedulers()
    }

    override fun registerDevice(token: String, identifier: String): Flowable<Unit> {
        return endpoints.updatePushToken(token, identifier)
                .map {}
                .withIoSchedulers()
    }

    /**
     * Nothing is written until the Flowable is subscribed; it then stores userId under
     * "consts::user_id" and emits that same id.
     */
    override fun selectUser(ownerUserId: Long, userId: Long): Flowable<Long> {
        return Flowable.fromCallable {
            chest.putLong("consts::user_id", userId)
            userId
        }.withIoSchedulers()
    }

    /**
     * deletePatient runs only after the agreement call completes. The stream then emits userId, so
     * an error from acceptAgreement skips both.
     */
    override fun acceptTerms(userId: Long, termsId: Long): Flowable<Long> {
        return endpoints.acceptAgreement(TermsAcceptRequest(termsId))
                .doOnComplete { deletePatient(userId) }
                .toSingleDefault(userId)
                .toFlowable()
                .withIoSchedulers()
    }

    override fun confirm2fAuth(login: String, confirmationCode: String): Flowable<LocalResponseUserModel> {
        return clearLocalState()
                .flatMap { endpoints.confirm2fAuth(login, confirmationCode) }
                .doOnNext { Confirm2faCacheAction.cacheUser(it) }
                .map { Confirm2faUserMapper.map(it) }
                .doOnComplete { this.onConfirm2faComplete() }
                .withIoSchedulers()
    }

    /**
     * If the server reports twoFactorRequired, the cache action throws. The error goes downstream,
     * the map and completion hook are skipped, and AppFlags.enabled is left unchanged.
     */
    override fun loginWithPassword(login: String, password: String): Flowable<LocalResponseUserModel> {
        return clearLocalState()
                .flatMap { endpoints.login(login, password) }
                .doOnNext { LoginCacheAction.cacheUserWithTwoFactorCheck(it) }
                .map { LoginUserMapper.map(it) }
                .doOnComplete { this.onLoginComplete() }
                .withIoSchedulers()
    }

    private fun onLoginComplete() {
        AppFlags.enabled = true
        syncAutoTimeZone(endpoints)
                .withIoSchedulers().subscribe({}, {})
    }

    /**
     * The wipe follows a successful response only; if the freeze request fails, local state is
     * kept, unlike in logout.
     */
    override fun freeze(type: String, reason: String?): Flowable<Unit> {
        return endpoints.freeze(type, reason)
                .mapResponseBody { FreezeResultMapper.map(it) }
                .flatMap { clearLocalState() }
                .withIoSchedulers()
    }

    override fun getNotAcceptedTerms(): Flowable<TermsResponse> {
        // Retrofit's body() is null for a non-successful response, so the TermsResponse may wrap
        // null.
        return endpoints.getNotAcceptedTerms().map(TermsResponseMapper::map)
    }

    override fun getUserTerms(): Flowable<TermsModel> {
        return endpoints.getUserTerms()
    }

    @Synchronized
    override fun logout(): Flowable<Unit> {
        if (!AppFlags.enabled) {
            return Flowable.just(Unit)
        }

        Analytics.reset()
        AppFlags.enabled = false

        // onErrorResumeNext wipes local state even when the logout request fails. The fallback
        // Flowable is built here, but its callable runs only if the error path subscribes to it.
        return endpoints.logout()
                .mapResponseBody { LogoutResultMapper.map(it) }
                .flatMap { clearLocalState() }
                .onErrorResumeNext(clearLocalState())
                .withIoSchedulers()
    }

    /**
     * This returns the raw auth response rather than a LocalResponseUserModel, but still sets the
     * flag and starts the sync on completion.
     */
    override fun registerUser(login: String): Flowable<PatientAuthResponseModel> {
        return clearLocalState()
                .flatMap { endpoints.registerUser(login) }
                .doOnNext { RegisterCacheAction.cacheUserLogId(it) }
                .doOnComplete { this.onRegisterComplete() }
                .withIoSchedulers()
    }

    private fun onRegisterComplete() {
        AppFlags.enabled = true
        syncAutoTimeZone(endpoints)
                .withIoSchedulers().subscribe({}, {})
    }

    /**
     * After the password is set, the local patient's isForcedPasswordChange flag is cleared and
     * re-cached in a transaction. If no patient with userId exists, nothing is written, and the
     * stream still emits RxEmpty.
     */
    override fun deleteAccount(userId: Long, password: String): Flowable<RxEmpty?> {
        return endpoints.setPassword(password)
                .mapResponseBody { SetPasswordResultMapper.map(it) }
                .map {
                    rTransaction {
                        PatientModel.findById(this, userId)?.apply {
                            ModelCacher.cacheModel(this@rTransaction, apply { isForcedPasswordChange = false })
                        }
                    }

                    it
                }
                .withIoSchedulers()
    }

    /**
     * This looks up the patient by id and hands the same object back to ModelCacher inside a
     * transaction. A missing patient is ignored.
     */
    private fun deletePatient(userId: Long) {
        rTransaction {
            PatientModel.findById(this, userId)?.let { ModelCacher.cacheModel(this, it) }
        }
    }

    private fun clearLocalState(): Flowable<Unit> {
        // The wipe is lazy and runs on the subscribing thread each time the Flowable is
        // subscribed.
        return Flowable.fromCallable {
            rTransaction {
                deleteAll()
            }

            // the device token survives the wipe of the other keys
            chest.getString("consts::device_token").also {
                // Only these three keys are removed here, and the device token read just before is
                // written back.
                chest.removeKeys(
                        "consts::show_first_time_boarding",
                        "consts::locale",
                        "is_production"
                )
                chest.putString("consts::device_token", it)
            }

            // The registration first-time screen flag is set to false rather than removed.
            AppInjector.appComponentLazy.value.preferences.putBoolean("consts::show_first_time_registration", false)

           // runBlocking holds the IO thread until the async storage is cleared, so Unit is
           // emitted only after that clear finishes.
           runBlocking {
               chestAsync.clear()
           }
        }
    }

    private object Confirm2faCacheAction {
        fun cacheUser(model: PatientAuthResponseModel) {
            ModelCacher.cacheOrNull(model.user)
        }
    }

    private object SetPasswordResultMapper {
        fun map(ignore: Unit): RxEmpty? = RxEmpty()
    }

    private object RegisterCacheAction {
        fun cacheUserLogId(model: PatientAuthResponseModel) {
            // When model.user is null, the id string becomes "null" and that value is sent to
            // analytics.
            Analytics.setUserId(model.user?.id.toString())
            ModelCacher.cacheOrNull(model.user)
        }
    }

    private object LogoutResultMapper {
        fun map(ignore: Unit): RxEmpty = RxEmpty()
    }

    private object LoginUserMapper {
        fun map(model: PatientAuthResponseModel): LocalResponseUserModel {
            return model.toLocalResponseUserModel()
        }
    }

    private object LoginCacheAction {
        fun cacheUserWithTwoFactorCheck(model: PatientAuthResponseModel) {
            // Throwing inside doOnNext turns the login stream into an error, so no user is cached
            // or mapped.
            if (model.twoFactorRequired) {
                throw ApiException2(
                        CardFieldErrors.codeOf(DefaultErrorHolder)
                )
            }
            Analytics.setUserId(model.user?.id.toString())
            ModelCacher.cacheOrNull(model.user)
            Logger2.log("LoginUser()", "User cached")
        }
    }

    private object TermsResponseMapper {

        fun map(response: Response<TermsModel>): TermsResponse {
            // This keeps only the body and drops the HTTP status.
            return TermsResponse(response.body())
        }

    }

    private object FreezeResultMapper {

        fun map(ignore: Unit): RxEmpty {
            return RxEmpty()
        }

    }

    private object Confirm2faUserMapper {
        fun map(model: PatientAuthResponseModel): LocalResponseUserModel {
            return model.toLocalResponseUserModel()
        }
    }

    private object ResetPasswordCacheAction {
        fun cacheUserLogId(model: PatientAuthResponseModel) {
            // This is the same caching as registration: it sets the analytics id, then caches the
            // user or nothing if it is null.
            Analytics.setUserId(model.user?.id.toString())
            ModelCacher.cacheOrNull(model.user)
        }
    }

    private object ResetPasswordUserMapper {
        fun map(model: PatientAuthResponseModel): LocalResponseUserModel {
            return model.toLocalResponseUserModel()
        }
    }

    /**
     * The 2FA completion hook sets the same flag and starts the same unobserved sync as the login
     * and registration hooks.
     */
    private fun onConfirm2faComplete() {
        AppFlags.enabled = true
        syncAutoTimeZone(endpoints)
                .withIoSchedulers().subscribe({}, {})
    }
}
