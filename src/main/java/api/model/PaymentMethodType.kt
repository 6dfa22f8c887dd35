package api.model

/**
 * Тип платежного метода
 */
enum class PaymentMethodType {
    /**
     * Метод оплаты картой
     */
    CARD;
}
