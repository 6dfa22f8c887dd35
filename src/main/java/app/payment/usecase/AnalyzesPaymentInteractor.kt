package app.payment.usecase

interface AnalyzesPaymentInteractor {

    /**
     * Waits until the SBP order of the invoice is completed; success carries true.
     */
    suspend fun analyze(invoiceId: Long): Result<Boolean>
}
