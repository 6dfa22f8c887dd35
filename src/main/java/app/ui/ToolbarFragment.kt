/*
 * Fragment base that can install its layout's toolbar as the host activity's action bar. This
 * happens either on a direct call or after view creation when a flag was set beforehand. It also
 * logs itself to the Firebase logger on each start. The host must be a KoinActivity, otherwise
 * hostActivity is null and setup stops with an error log.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.intent.BaseFragment
import app.logging.logError
import app.logging.logWarning
import logging.FirebaseLogger
import app.res.ToolbarResourceIds
import org.koin.android.ext.android.inject

abstract class ToolbarFragment : BaseFragment() {

    private val tracker: FirebaseLogger by inject()

    final override val hostActivity: KoinActivity?
        get() = activity as? KoinActivity

    fun actionBarHost(): KoinActivity? = hostActivity

    open fun initSupportActionBar(
            displayHomeAsUp: Boolean,
    ) {
        // A missing view, or a view with this id that is not a Toolbar, gives null.
        val toolbarView = view?.findViewById<View>(ToolbarResourceIds.toolbar) as? Toolbar

        if (toolbarView == null) {
            if (logEnabled) {
                logWarning(loggerTag, "initSupportActionBar($displayHomeAsUp) was called, but view contain no toolbar!")
            }

            return
        }

        val baseActivity = hostActivity

        if (baseActivity == null) {
            logError(loggerTag, "baseActivity == null, you should call this method within onViewCreated() or onActivityCreated()")
            return
        }

        baseActivity.setSupportActionBar(toolbarView)

        // The up arrow is applied only after the toolbar has become the action bar.
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUp)
    }

    override fun onStart() {
        super.onStart()
        tracker.logCurrentFragment(this)
    }

    private var homeAsUpEnabled = false

    /** Asks for the toolbar's up arrow; it is set up once the view is created. */
    fun setHomeAsUpEnabled(enabled: Boolean) {
        homeAsUpEnabled = enabled
    }

    private var toolbarEnabled = false

    /** Asks for the layout's toolbar as the action bar; it is set up once the view is created. */
    fun setToolbarEnabled(enabled: Boolean) {
        toolbarEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flags set after this point wait for the next view creation. toolbarEnabled alone
        // installs the toolbar with no up arrow.
        if (homeAsUpEnabled || toolbarEnabled) initSupportActionBar(homeAsUpEnabled)
    }
}
