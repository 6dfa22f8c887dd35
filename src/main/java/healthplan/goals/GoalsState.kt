/*
 * Models the goals screen as either loading, error, or loaded goals with a timestamp and three
 * string lists.
 */
package healthplan.goals

sealed class GoalsState {
    data object Loading : GoalsState()

    data object Error : GoalsState()

    data class Goals(
        val updatedAt: String,
        val targetIndicators: List<String>,
        val riskFactors: List<String>,
        val diagnoses: List<String>,
    ) : GoalsState()
}
