package app.patient.mapping

import kotlin.Result
import me.ondoc.patient.data.models.EditFlowResponseModel

/**
 * Suspending calls for changing a patient's phone or email. Each result comes as a Result, and
 * the code and change calls return an EditFlowResponseModel.
 */
interface EditFlowApi {
    suspend fun confirmPhoneCode(code: String): Result<EditFlowResponseModel>
    suspend fun cancelEdit(): Result<Unit>
    suspend fun resetEditFlow(): Result<Unit>
    suspend fun requestPhoneChange(phone: String): Result<EditFlowResponseModel>
    suspend fun requestEmailChange(email: String): Result<EditFlowResponseModel>
    suspend fun sendEmailCode(email: String): Result<EditFlowResponseModel>
    suspend fun confirmEmailCode(code: String): Result<EditFlowResponseModel>
    suspend fun sendPhoneCode(phone: String): Result<EditFlowResponseModel>
}
