/*
 * Contract for a suspending call that loads goals as a Result.
 */
package app.healthplan.domain

import app.medical.GoalsModel

interface FetchGoalsUseCase {
    suspend operator fun invoke(): Result<GoalsModel>
}
