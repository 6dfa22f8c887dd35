/*
 * Returns Unit for any Unit input, and serves as the map step in deleteCard.
 */
package chat2

import kotlin.Unit

object NoOpUnitConsumer : (Unit) -> Unit {
    override fun invoke(it: Unit) = Unit
}
