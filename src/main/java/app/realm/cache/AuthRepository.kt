/*
 * Declares the authentication contract: logging in by code or password, confirming a second
 * factor, accepting terms, switching the current profile, logging out and deleting the account.
 * Results arrive as RxJava Flowable streams, and the login calls emit a LocalResponseUserModel.
 */
package app.realm.cache

import io.reactivex.Flowable
import appointment.terms.TermsModel
import me.ondoc.data.models.RxEmpty
import me.ondoc.data.models.TermsResponse
import me.ondoc.data.models.local.LocalResponseUserModel
import me.ondoc.data.models.response.AppStatusResponseModel

interface AuthRepository {

    fun loginByCode(login: String, code: String): Flowable<LocalResponseUserModel>

    fun sendPasswordReset(login: String): Flowable<Unit>

    /**
     * The emitted status is nullable, so subscribers must handle a missing model.
     */
    fun getAppStatus(): Flowable<AppStatusResponseModel?>

    fun registerDevice(token: String, identifier: String): Flowable<Unit>

    fun acceptTerms(userId: Long, termsId: Long): Flowable<Long>

    fun confirm2fAuth(login: String, confirmationCode: String): Flowable<LocalResponseUserModel>

    fun loginWithPassword(login: String, password: String): Flowable<LocalResponseUserModel>

    fun getNotAcceptedTerms(): Flowable<TermsResponse>

    fun getUserTerms(): Flowable<TermsModel>

    fun logout(): Flowable<Unit>

    /** Makes the saved profile (the owner's or a family member's) the current user; emits its id. */
    fun selectUser(ownerUserId: Long, userId: Long): Flowable<Long>

    /**
     * Emits a nullable RxEmpty, so success can arrive without a value.
     */
    fun deleteAccount(userId: Long, password: String): Flowable<RxEmpty?>

}
