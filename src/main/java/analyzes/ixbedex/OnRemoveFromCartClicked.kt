/*
 * A showcase event carrying the AnalysisItem to remove from the cart.
 */
package analyzes.ixbedex

data class OnRemoveFromCartClicked(val analysis: AnalyzesShowcaseActions.AnalysisItem) : AnalyzesShowcaseViewModel.Event
