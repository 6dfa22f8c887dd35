package app.payment.usecase

import app.merchant.model.PaymentSessionModel

/**
 * RequestPayment uses the session from this interface for both save-card modes.
 */
public interface PrepareSaveCardTransactionUseCase {

    /**
     * Создает транзакцию для привязки карты к аккаунту.
     *
     * @param merchantId id мерчанта, может быть null.
     */
    public suspend fun prepare(merchantId: Long?): Result<PaymentSessionModel>
}
