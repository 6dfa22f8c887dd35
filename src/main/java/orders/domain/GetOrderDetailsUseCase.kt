/*
 * Contract for loading the details of one analyzes order by its id.
 */
package orders.domain

import app.analyzes.AnalyzesOrder

interface GetOrderDetailsUseCase {

    suspend operator fun invoke(orderId: Long): Result<AnalyzesOrder>
}
