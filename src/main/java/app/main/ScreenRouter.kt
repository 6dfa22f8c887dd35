/*
 * Contract for routers that open a screen by id through the caller's toolbar and fragment
 * callbacks.
 */
package app.main

import android.content.Context

interface ScreenRouter {
    /**
     * Вернет true если screenId обработан
     */
    fun route(
        context: Context,
        screenId: Long,
        prepareToolbar: (modeBack: Boolean) -> Unit,
        placeFragmentIfNeeded: (fragmentClassName: String) -> Unit,
    ): Boolean
}
