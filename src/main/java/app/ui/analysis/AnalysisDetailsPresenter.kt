/*
 * Wraps one AnalysisIndicatorsPresenter, built from the given subscription manager, in a
 * delegating presenter for the indicators screen.
 */
package app.ui.analysis

import garnezo.analysis.AnalysisIndicatorsPresenter
import app.mvp.DelegatingPresenter
import app.rx.SubscriptionManager
import garnezo.analysis.AnalysisIndicatorsView

internal class AnalysisDetailsPresenter(
    processor: SubscriptionManager
) : DelegatingPresenter<Any>() {

    val analysisDetailsDelegate = AnalysisIndicatorsPresenter<AnalysisIndicatorsView>(processor)

}
