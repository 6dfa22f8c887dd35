/*
 * Describes whether a strategy date description is hidden or shown.
 */
package lorribex.ui.state

sealed class StrategyDescription {
    data object Hidden : StrategyDescription()
    data class Description(val date: String) : StrategyDescription()
}
