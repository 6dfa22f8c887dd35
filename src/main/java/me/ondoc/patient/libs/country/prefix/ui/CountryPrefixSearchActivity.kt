/*
 * Lets the user search for a country phone prefix and hands the chosen prefix back to whoever
 * started the screen. The companion starts the screen either plainly or for a result, which goes
 * to a fragment or to the activity. onCreate inflates the prefix navigation graph into the host
 * fragment and then subscribes to PrefixEventSource. The first event collected finishes the
 * activity, and only a selection sets RESULT_OK with the prefix under "extra::phone_prefix".
 */
package me.ondoc.patient.libs.country.prefix.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.intent.newIntent
import app.koin2.getKoinScope
import app.intent.BaseActivity
import base.R
import countryprefix.PrefixEventSource
import countryprefix.PrefixSearchEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import screen.navigation.NavHostAware

class CountryPrefixSearchActivity : BaseActivity(R.layout.activity_fragment_host), NavHostAware {

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                context.newIntent<CountryPrefixSearchActivity>().apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
        }

        fun launchForResult(
            activity: Activity,
            fragment: Fragment?,
            requestCode: Int
        ) {
            // fragment.startActivityForResult returns Unit, never null, so the elvis branch runs
            // only when fragment is null. In that case the result reaches the activity's
            // onActivityResult instead of the fragment's.
            activity.newIntent<CountryPrefixSearchActivity>().apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.also { intent ->
                fragment?.startActivityForResult(
                    intent,
                    requestCode
                ) ?: activity.startActivityForResult(
                    intent,
                    requestCode
                )
            }
        }
    }

    /**
     * The lazy value is not synchronised, and the cast throws ClassCastException if
     * nav_host_fragment is not a NavHostFragment. onCreate first reads it after super.onCreate.
     */
    override val navHost: NavHostFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun setupNavGraph() {
        navHost.navController.also { nav ->
            nav.graph = nav.navInflater.inflate(prefixnav.R.navigation.country_prefix_graph)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavGraph()
        listenForPrefixSelection()
    }

    fun listenForPrefixSelection() {
        getKoinScope().get<PrefixEventSource>().provide().onEach { event ->
            if (event is PrefixSearchEvent.OnSelected) {
                Intent().apply {
                    putExtra("extra::phone_prefix", event.prefix)
                }.also { extra ->
                    setResult(RESULT_OK, extra)
                }
            } else if (event == PrefixSearchEvent.Close) {
                // closing leaves no result
            }

            // Every collected event reaches finish(). Close, or any event other than OnSelected,
            // therefore closes the screen without setResult, which leaves Android's default
            // RESULT_CANCELED. Collection stops when lifecycleScope is cancelled.
            finish()
        }.launchIn(lifecycleScope)
    }

}
