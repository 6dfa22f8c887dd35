/*
 * Lists the screens the payment flow can show as a closed set, so navigation code works with known
 * screens only. Each supplies a lambda that builds a new fragment on every call and a flag saying
 * whether its transition is animated. The back-stack tag comes from Screen's default, the class
 * name, so two UriScreen or StartOptionsScreen instances share one tag.
 */
package app.navigation5

import android.net.Uri
import androidx.fragment.app.Fragment
import app.ui.screens.AuthorizationFragment
import app.ui.screens.BindCardFragment
import app.ui.screens.CardsListFragment
import app.ui.screens.Confirm3dsFragment
import app.ui.screens.PaymentFragment

sealed interface AppScreen : Screen {

    object PaymentScreen : AppScreen {

        override val fragmentCreator: () -> Fragment
            get() = {
                PaymentFragment.newInstance()
            }

        override val isAnimated: Boolean = false
    }

    class StartOptionsScreen(private val startOptions: AuthorizationFragment.StartOptions) : AppScreen {

        override val fragmentCreator: () -> Fragment
            get() = {
                AuthorizationFragment.newInstance(startOptions)
            }

        override val isAnimated: Boolean = false
    }

    object BindCardScreen : AppScreen {

        override val fragmentCreator: () -> Fragment
            get() = {
                BindCardFragment.newInstance()
            }

        override val isAnimated: Boolean = true
    }

    object CardsListScreen : AppScreen {

        override val fragmentCreator: () -> Fragment
            get() = {
                CardsListFragment.newInstance()
            }

        override val isAnimated: Boolean = true
    }

    /**
     * The lambda captures uri, so every call builds a Confirm3dsFragment for that same address.
     */
    class UriScreen(private val uri: Uri) : AppScreen {

        override val fragmentCreator: () -> Fragment
            get() = {
                Confirm3dsFragment.newInstance(uri, false)
            }

        override val isAnimated: Boolean = true
    }
}
