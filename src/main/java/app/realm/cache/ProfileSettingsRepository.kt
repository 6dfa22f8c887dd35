/*
 * Declares the profile-settings calls: push toggle, ending sessions, email and phone changes,
 * account deletion, verification codes, password change and settings reset. Email and phone each
 * pair a change call with a confirm call that takes a code.
 */
package app.realm.cache

import io.reactivex.Flowable
import app.security2.IssuerState
import app.optional.Optional as Resource
import me.ondoc.patient.data.models.EditFlowResponseModel

interface ProfileSettingsRepository {

    fun setPushEnabled(isEnabled: Boolean): Flowable<Unit>

    fun endSessions(): Flowable<Unit>

    /**
     * Resource is app.optional.Optional under an alias, so the emitted wrapper may hold no
     * EditFlowResponseModel.
     */
    fun changeEmail(email: String): Flowable<Resource<EditFlowResponseModel>>

    fun changePhone(phone: String): Flowable<Resource<EditFlowResponseModel>>

    fun confirmEmailChange(code: String): Flowable<Resource<EditFlowResponseModel>>

    fun confirmPhoneChange(code: String): Flowable<Resource<EditFlowResponseModel>>

    fun requestAccountDeletion(): Flowable<Unit>

    fun confirmDeleteEmail(code: String): Flowable<Unit>

    fun confirmDeletePhone(code: String): Flowable<Unit>

    fun deleteEmail(): Flowable<Unit>

    fun deletePhone(): Flowable<Unit>

    fun resetSettings(): Flowable<Unit>

    fun sendVerificationCode(type: IssuerState): Flowable<Unit>

    fun changePassword(oldPassword: String, newPassword: String): Flowable<Unit>

    fun resendRegistrationCode(): Flowable<Unit>
}
