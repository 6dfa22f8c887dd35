package app.patient.mapping

import kotlin.Result as ApiResult
import me.ondoc.patient.data.models.EditFlowResponseModel

/**
 * Suspending calls for changing a patient's phone or email. Each result comes as an ApiResult, and
 * the code and change calls return an EditFlowResponseModel.
 */
interface EditFlowApi {
    suspend fun confirmPhoneCode(code: String): ApiResult<EditFlowResponseModel>
    suspend fun cancelEdit(): ApiResult<Unit>
    suspend fun resetEditFlow(): ApiResult<Unit>
    suspend fun requestPhoneChange(phone: String): ApiResult<EditFlowResponseModel>
    suspend fun requestEmailChange(email: String): ApiResult<EditFlowResponseModel>
    suspend fun sendEmailCode(email: String): ApiResult<EditFlowResponseModel>
    suspend fun confirmEmailCode(code: String): ApiResult<EditFlowResponseModel>
    suspend fun sendPhoneCode(phone: String): ApiResult<EditFlowResponseModel>
}
