/*
 * Maps a state to its runtime class, so states of one kind share an animation key.
 */
package lorribex

import app.common.model.LorriBexState
import kotlin.reflect.KClass

data object StateClassSelector : (LorriBexState) -> KClass<out LorriBexState> {
    override fun invoke(state: LorriBexState): KClass<out LorriBexState> {
        return state::class
    }
}
