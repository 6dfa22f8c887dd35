/*
 * canPlaceOrder loads the profile and chooses between OrderCheck.Ok and RequiredData. placeOrder
 * posts the order built from the city, the analysis ids and the chosen location, then fetches the
 * payment methods for the new order's id. Both bodies run inside request from BaseUseCase.
 */
package cart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import analysis.models.ClinicVisitId
import analysis.models.CreateOrderBody
import analysis.models.DraneLio
import app.analyzes.AnalyzesOrder
import app.analyzes.PaymentMethods
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.analyzes.data.AnalyzesEndpoints
import results.resultOf

/**
 * Orders of the analyses showcase on the backend. An order needs the patient's name, surname and
 * birthday and a confirmed phone and e-mail; until the profile holds them all, what it holds is
 * returned as RequiredData.
 */
class AnalyzesRepositoryImpl(
    private val analyzesEndpoints: AnalyzesEndpoints,
) : BaseUseCase(), AnalyzesRepository {

    override suspend fun canPlaceOrder(): Result<OrderCheck> = request {
        val info = analyzesEndpoints.getProfileInfo()
        // All five conditions must hold. A blank name such as "  " counts as missing just as null
        // does, and an unverified phone alone is enough to block the order.
        val isComplete = !info.name.isNullOrBlank() && !info.surname.isNullOrBlank() && info.birthday != null &&
            info.isPhoneVerified && info.isEmailVerified
        if (isComplete) {
            OrderCheck.Ok
        } else {
            // Carries every profile field, filled or not, with the birthday passed on as its
            // toString text.
            OrderCheck.RequiredData(
                surname = info.surname,
                name = info.name,
                patronymic = info.patronymic,
                birthday = info.birthday?.toString(),
                email = info.email,
                isEmailVerified = info.isEmailVerified,
                phone = info.phone,
                isPhoneVerified = info.isPhoneVerified,
            )
        }
    }

    override suspend fun placeOrder(
        cityId: Long,
        analysesIds: List<Long>,
        desiredLocation: AnalyzesRepository.DesiredLocation,
    ): Result<Pair<AnalyzesOrder, PaymentMethods>> = request {
        // Only one of clinicVisit and draneLio is set, chosen by the location's sealed type; the
        // other stays null.
        val order = analyzesEndpoints.postOrder(
            CreateOrderBody(
                cityId = cityId,
                analyzesIds = analysesIds,
                clinicVisit = (desiredLocation as? AnalyzesRepository.DesiredLocation.Clinic)?.let { ClinicVisitId(it.id) },
                draneLio = (desiredLocation as? AnalyzesRepository.DesiredLocation.Home)?.let {
                    DraneLio(it.address, it.flat, it.comment)
                },
            )
        )
        // The payment request needs the id of the new order, so it can run only after postOrder
        // returns. The pair puts the order first.
        order to analyzesEndpoints.getPaymentMethods(order.id)
    }
}
