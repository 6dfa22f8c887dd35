/*
 * Shows the access stub layout with padding, titled from the screen id in its arguments, or the
 * app title when none matches.
 */
package app.main

import android.os.Bundle
import android.view.View
import app.bootstrap.BaseViewModel2 as AppTitleProvider
import app.extensions.setTitleRes
import app.koin2.getKoinScope
import app.ui.ToolbarFragment
import common.LayoutRes

class LegacyScreenFragment : ToolbarFragment() {

    companion object {
        /**
         * Builds the args map holding screenId under SCREEN_ID_KEY, the key onViewCreated reads
         * first.
         */
        fun buildArgs(screenId: Long): HashMap<String, Any> =
            hashMapOf("SCREEN_ID_KEY" to screenId)
    }

    override val layoutId: Int = LayoutRes.layout_access_stub

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNeedsPadding(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A result of -1 means the key is absent, so the id is read from the serialized HashMap
        // instead. With no arguments at all the id is null, and the app title stays.
        val screenId = arguments?.getLong("SCREEN_ID_KEY", -1L).let {
            val screenId = if (it == -1L) {
                val hashMap = arguments
                    ?.getSerializable("extra::very_important_data") as? HashMap<*, *>
                hashMap?.get("SCREEN_ID_KEY") as? Long
            } else {
                it
            }
            screenId
        }

        val appTitle = getKoinScope(this).get<AppTitleProvider>().title
        val title: Int = getScreenTitle(screenId, appTitle)
        setTitleRes(title)
    }
}
