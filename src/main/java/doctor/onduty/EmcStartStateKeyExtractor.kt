/*
 * Keys each screen state by its runtime class, ignoring its contents.
 */
package doctor.onduty

import app.home.state.ScreenState

object EmcStartStateKeyExtractor: (ScreenState)->Any{
    override fun invoke(p1: ScreenState): Any = p1::class
}
