/*
 * Parcelable outcome of the 3-D Secure confirmation, returned as an activity result. Success
 * carries the confirmation body, and Failure carries an error message that may be empty.
 */
package me.ondoc.patient.features.finances.payment.ui.cloudpayments

import android.os.Parcelable
import app.payment.models.Confirm3DSecurityBody
import kotlinx.parcelize.Parcelize

sealed interface ConfirmationResult: Parcelable {

    @Parcelize
    data class Success(
        val model: Confirm3DSecurityBody
    ) : ConfirmationResult

    @Parcelize
    data class Failure(
        val cause: String
    ) : ConfirmationResult
}
