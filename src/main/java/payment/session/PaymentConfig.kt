package payment.session

import app.payment6.Merchant
import app.xplat.XplatApi

/**
 * Конфиг с провайдером апи и мерчантом.
 *
 * @property xplatApiProvider провайдер апи
 * @property merchant мерчант
 */
class PaymentConfig(val xplatApiProvider: () -> XplatApi, val merchant: Merchant)
