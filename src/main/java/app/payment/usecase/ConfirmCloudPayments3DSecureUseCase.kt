/*
 * Confirms a 3-D Secure check through one suspend call that yields only success or failure.
 */
package app.payment.usecase

import app.payment.models.Confirm3DSecurityBody
import kotlin.Unit

interface ConfirmCloudPayments3DSecureUseCase {
    suspend operator fun invoke(confirm3DsBodyModel: Confirm3DSecurityBody): Result<Unit>
}
