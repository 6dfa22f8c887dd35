/*
 * Base activity that applies the MembershipStatus taken from the injected ThemeProvider's current
 * theme when it is created. It also logs itself to the Firebase logger on each start. config is
 * fetched once, on first access, with no locking.
 */
package app.ui

import android.os.Bundle
import app.intent.BaseActivity
import logging.FirebaseLogger
import app.membership.MembershipStatusApplier
import app.ui.common.ThemeProvider
import app.ui.state.MembershipStatus
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

open class KoinActivity : BaseActivity(),
        KoinComponent {

    val config: MembershipStatus by lazy(LazyThreadSafetyMode.NONE) {
        val provider = get<ThemeProvider>()

        provider.currentTheme
    }

    private val tracker: FirebaseLogger by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MembershipStatusApplier.applyTo(this, config)
    }

    override fun onStart() {
        super.onStart()
        tracker.logCurrentActivity(this)
    }
}
