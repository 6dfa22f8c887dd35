/*
 * Declares a suspending invoice check returning a Boolean wrapped in Result.
 */
package app.payment.usecase

public interface InvoicePaymentCheckUseCase {
    public suspend fun analyze(invoiceId: Long): Result<Boolean>
}
