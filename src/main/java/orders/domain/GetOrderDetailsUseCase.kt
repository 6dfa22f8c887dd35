package orders.domain

import analyzes.AnalyzesOrder

/**
 * Loads the details of one order by its id, wrapped in Result.
 */
interface GetOrderDetailsUseCase {

    suspend operator fun invoke(orderId: Long): Result<AnalyzesOrder>
}
