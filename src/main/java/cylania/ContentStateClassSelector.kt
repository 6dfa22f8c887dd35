/*
 * Maps a screen state to its runtime class, so states compare by kind.
 */
package cylania

import galnorex.CylaNiaState

internal object ContentStateClassSelector : (CylaNiaState) -> Any {
    override operator fun invoke(content: CylaNiaState): Any {
        val kClass = content::class
        return kClass
    }
}
