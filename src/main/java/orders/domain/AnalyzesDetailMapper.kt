package orders.domain

/**
 * Cancels one order by its id; failures come back as a failed Result.
 */
interface AnalyzesDetailMapper {

    suspend operator fun invoke(orderId: Long): Result<Unit>
}
