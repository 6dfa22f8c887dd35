package payment.session

import app.payment.CheckoutRequest
import app.payment6.ValidationDetails
import app.xplat.XplatApi

/**
 * Загрузчик информации о заказе.
 *
 * @property xplatApiProvider провайдер апи
 */
internal class OrderLoader(private val xplatApiProvider: () -> XplatApi) {

    /**
     * Получение апи.
     *
     * @return апи
     */
    fun getApi(): XplatApi {
        return xplatApiProvider()
    }

    /**
     * Загрузка данных об заказе.
     *
     * @param orderDetails данные заказа
     * @param completion калбек
     */
    fun loadOrder(orderDetails: CheckoutRequest,
                  completion: (Result<ValidationDetails>) -> Unit) {
        // The API is taken from the provider on every call, and the completion is handed straight
        // to submitPayment.
        getApi().submitPayment(orderDetails.toPaymentDataRequest(), completion)
    }
}
