/*
 * Hosts the analyzes flow as one activity whose screens are fragments inside a NavHostFragment.
 * The mode passed to the companion start function travels as an intent extra and picks the graph's
 * start destination before the graph is attached. Navigation commands then come as a flow from a
 * Koin-scoped command source and go to a NavigationHandler. The handler is given two lambdas: one
 * turns each Destination into a fragment id, and one picks a navigation action and a
 * shared-element transition based on the current screen. The flow is collected in the activity's
 * lifecycleScope, so collection ends when the activity is destroyed.
 */
package me.ondoc.patient.features.analyzes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import analyzes.R
import app.navigation8.CommandSource
import app.intent.BaseActivity
import common.R as CommonR
import app.analyzes.destination.Destination
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import screen.navigation.NavHostAware
import screen.navigation.NavigationHandler
import screen.navigation.toScreenTransition
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named
import app.navigation7.Navigator

class AnalyzesActivity : BaseActivity(CommonR.layout.activity_fragment_host), NavHostAware {

    /**
     * Resolved on first access, in setupNavigation after super.onCreate; the fragment registered
     * under nav_host_fragment must be a NavHostFragment or the cast throws. NONE mode does no
     * locking, which suits access from the main thread only.
     */
    override val navHost by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(CommonR.id.nav_host_fragment) as NavHostFragment
    }

    companion object {
        /**
         * The mode must be Parcelable because it is read back with getParcelableExtra, and the
         * "MODE_KEY" string must match the key read in setupNavigation. FLAG_ACTIVITY_CLEAR_TOP
         * removes any activities above an existing instance of this activity in the task.
         */
        fun start(context: Context, mode: Navigator.Screen.OrderAnalyzes.Mode) {
            Intent(context, AnalyzesActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("MODE_KEY", mode)
            }.let(context::startActivity)
        }
    }

    /**
     * Fetched from the current Koin scope under the ANALYZES_NAVIGATION qualifier. The first
     * access is the collection at the end of setupNavigation.
     */
    private val navigationStore: CommandSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(
            qualifier = named("ANALYZES_NAVIGATION"),
            parameters = null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the graph
        // is rebuilt and command collection restarts each time.
        setupNavigation()
    }

    private fun setupNavigation() {
        val navigationController = navHost.navController
        val graph = navigationController.navInflater.inflate(R.navigation.analyzes_nav_graph)
        // Returns null when the activity is launched without the extra, which makes the when below
        // fail fast.
        val mode = intent.getParcelableExtra<Navigator.Screen.OrderAnalyzes.Mode>("MODE_KEY")
        // For example, Detailed starts on the orders list, so the order-details route from
        // ordersListFragment becomes reachable, while Default starts on the main analyzes screen.
        val startDestinationId = when (mode) {
            Navigator.Screen.OrderAnalyzes.Mode.Default -> R.id.analyzesMainFragment
            Navigator.Screen.OrderAnalyzes.Mode.Detailed -> R.id.ordersListFragment
            null -> error("Required mode is missing")
        }
        // The start destination has to be set before the graph is assigned, because assigning the
        // graph navigates to whatever start destination it holds at that moment.
        graph.setStartDestination(startDestinationId)
        navigationController.graph = graph

        // Each actionIdMatcher branch returns a Pair of an action id and a transition built from
        // the shared element. Branches that depend on the current screen call error for any screen
        // they do not list.
        NavigationHandler<Destination>(
            navigationController = navigationController,
            finishActivity = ::finish,
            // Maps each destination to the id of the fragment that shows it
            destinationIdMatcher = { screen ->
                when (screen) {
                    is Destination.Filter -> R.id.analyzesFilterFragment
                    is Destination.FilterCategories -> R.id.analyzesCategoriesFilterFragment
                    is Destination.CitySearch -> R.id.citySearchFragment
                    is Destination.FilterItems -> R.id.filterItemsFragment
                    is Destination.Cart -> R.id.cartFragment
                    is Destination.AnalysisDetails -> R.id.analysisDetailsFragment
                    is Destination.IxbeDexOnMap -> R.id.ixbeDexOnMapFragment
                    is Destination.CollectPersonalData -> R.id.collectPersonalDataFragment
                    is Destination.ConfirmPhoneOrEmail -> R.id.confirmationFragment
                    is Destination.DefaultDestination -> R.id.prefixSearchFragment
                    is Destination.CheckoutOrder -> R.id.checkoutFragment
                    is Destination.CheckoutOrderSuccess -> R.id.checkoutSuccessFragment
                    is Destination.AnalyzesOrderDetails -> R.id.orderDetailsFragment
                }
            },
            // Picks the navigation action for a destination, depending on the current screen
            actionIdMatcher = { screen, currentDestination, sharedElement ->
                when (screen) {
                    is Destination.Filter -> {
                        // The filter screens, Filter, FilterCategories, CitySearch and
                        // FilterItems, each use one fixed action and ignore currentDestination.
                        R.id.action_analyzesMainFragment_to_analyzesFilterFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.FilterCategories -> {
                        R.id.action_analyzesFilterFragment_to_analyzesCategoriesFilterFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.CitySearch -> {
                        R.id.action_analyzesFilterFragment_to_citySearchFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.FilterItems -> {
                        R.id.action_analyzesFilterFragment_to_filterItemsFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.Cart -> when (currentDestination) {
                        // The cart can be opened from the main screen or from analysis details;
                        // any other current screen throws an IllegalStateException.
                        R.id.analyzesMainFragment -> {
                            R.id.action_analyzesMainFragment_to_cartFragment to
                                    sharedElement.toScreenTransition()
                        }

                        R.id.analysisDetailsFragment -> {
                            R.id.action_analysisDetailsFragment_to_cartFragment to
                                    sharedElement.toScreenTransition()
                        }

                        else -> error("Unexpected current screen: $currentDestination")
                    }

                    is Destination.AnalysisDetails -> when (currentDestination) {
                        // Analysis details can be opened from four screens. When the current
                        // screen is already analysisDetailsFragment, the self action pushes
                        // another details screen on top of it.
                        R.id.analyzesMainFragment -> {
                            R.id.action_analyzesMainFragment_to_analysisDetailsFragment to
                                    sharedElement.toScreenTransition()
                        }

                        R.id.analysisDetailsFragment -> {
                            R.id.action_analysisDetailsFragment_self to
                                    sharedElement.toScreenTransition()
                        }

                        R.id.orderDetailsFragment -> {
                            R.id.action_orderDetailsFragment_to_analysisDetailsFragment to
                                    sharedElement.toScreenTransition()
                        }

                        R.id.cartFragment -> {
                            R.id.action_cartFragment_to_analysisDetailsFragment to
                                    sharedElement.toScreenTransition()
                        }

                        else -> error("Unexpected current screen: $currentDestination")
                    }

                    is Destination.IxbeDexOnMap -> {
                        // IxbeDexOnMap, CollectPersonalData, ConfirmPhoneOrEmail and
                        // DefaultDestination each use a single action and ignore
                        // currentDestination.
                        R.id.action_cartFragment_to_ixbeDexOnMapFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.CollectPersonalData -> {
                        R.id.action_cartFragment_to_collectPersonalDataFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.ConfirmPhoneOrEmail -> {
                        R.id.action_collectPersonalDataFragment_to_confirmationFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.DefaultDestination -> {
                        R.id.action_collectPersonalDataFragment_to_prefixSearchFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.CheckoutOrder -> {
                        // Checkout can be reached either from the cart or after collecting
                        // personal data, so only the action id is chosen here and the transition
                        // is built once after it.
                        val actionId = when (currentDestination) {
                            R.id.cartFragment -> {
                                R.id.action_cartFragment_to_checkoutFragment
                            }

                            R.id.collectPersonalDataFragment -> {
                                R.id.action_collectPersonalDataFragment_to_checkoutFragment
                            }

                            else -> error("Unexpected current screen: $currentDestination")
                        }
                        actionId to sharedElement.toScreenTransition()
                    }

                    is Destination.CheckoutOrderSuccess -> {
                        // The success screen is reached only through the action from
                        // checkoutFragment, whatever the current screen is.
                        R.id.action_checkoutFragment_to_checkoutSuccessFragment to
                                sharedElement.toScreenTransition()
                    }

                    is Destination.AnalyzesOrderDetails -> {
                        // Order details are reached from the orders list (the Detailed start
                        // screen) or from the checkout success screen.
                        val actionId = when (currentDestination) {
                            R.id.ordersListFragment -> {
                                R.id.action_ordersListFragment_to_orderDetailsFragment
                            }

                            R.id.checkoutSuccessFragment -> {
                                R.id.action_checkoutSuccessFragment_to_orderDetailsFragment
                            }

                            else -> error("Unexpected current screen: $currentDestination")
                        }
                        actionId to sharedElement.toScreenTransition()
                    }
                }
            }
        ).apply {
            // handleCommand belongs to the NavigationHandler through apply. Collection starts
            // right away in onCreate and is cancelled together with lifecycleScope when the
            // activity is destroyed.
            navigationStore.source.onEach { handleCommand(it) }.launchIn(lifecycleScope)
        }
    }
}
