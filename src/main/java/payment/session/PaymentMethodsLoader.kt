package payment.session

import app.payment6.OAuthToken
import app.payment6.PaymentCard
import app.xplat.XplatApi
import state.ExpiredState
import state.isValid

/**
 * Загрузчик методов оплаты.
 *
 * @property xplatApiProvider проайдер апи.
 * @property authTokenStorage стейт с кэшом токена авторизации.
 */
internal class PaymentMethodsLoader(private val xplatApiProvider: () -> XplatApi,
                                    private val authTokenStorage: ExpiredState<OAuthToken>) {

    /**
     * Получение апи.
     *
     * @return апи
     */
    fun getApi(): XplatApi {
        return xplatApiProvider()
    }

    /**
     * Загрузка методов оплаты, если токен авторизации валиден.
     *
     * @param completion коллбек
     */
    fun loadPaymentMethods(completion: (Result<List<PaymentCard>>) -> Unit) {
        // When the token is not valid, completion is never called, so callers must not wait on it
        // in that case.
        if (authTokenStorage.isValid()) {
            getApi().getCards(completion)
        }
    }
}
