package app.telnotia

import app.payment6.Merchant

/**
 * Merchant details and settings used to set up a payment.
 *
 * @property merchantDetails Information about the merchant.
 * @property environment The payment environment.
 * @property locale The UI language.
 * @property logging Enables logging.
 */
public class PaymentConfiguration(
    public val merchantDetails: Merchant,
    public val environment: PaymentEnvironment,
    public val locale: UiLocale,
    public val logging: Boolean,
)
