/*
 * Hosts the fragment-based doctor search flow. The start methods put a DoctorListMode parcelable
 * in the intent. onCreate inflates the doctor search navigation graph and picks its start fragment
 * from that mode. It then forwards each command from a Koin-provided CommandSource to a
 * NavigationHandler, which maps DoctorListState targets to fragment and action ids. The nav host
 * fragment is looked up lazily, so it must not be read before the layout that holds
 * nav_host_fragment exists.
 */
package me.ondoc.patient.features.doctor.search.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.intent.newIntent
import doctorsearch.R as DoctorSearchR
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import doctorlist.DoctorListMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named
import app.doctorlist.state.DoctorListState
import screen.navigation.NavHostAware
import screen.navigation.NavigationHandler
import screen.navigation.toScreenTransition
import app.navigation8.CommandSource
import app.intent.BaseActivity as BaseNavActivity
import base.R

class DoctorSearchActivity : BaseNavActivity(R.layout.activity_fragment_host), NavHostAware {

    /**
     * Gives NavHostAware callers the same lazily found NavHostFragment that setupNavigation uses.
     */
    override val navHost: androidx.fragment.app.Fragment get() = navHostFragment

    /**
     * NONE skips synchronization, so first access is expected on the main thread; the cast throws
     * if nothing under that id is a NavHostFragment.
     */
    val navHostFragment by lazy(LazyThreadSafetyMode.NONE) {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved from the activity's Koin scope by the named qualifier; it is first read when
        // setupNavigation subscribes to its source.
        getKoinScope().get<CommandSource>(named("DOCTOR_SEARCH_NAVIGATION"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    private fun setupNavigation() {
        val navController = navHostFragment.navController

        // mode is null only when the intent has no extras. If extras exist but the mode key is
        // missing, checkNotNull throws with the whole bundle in its message.
        val mode: DoctorListMode? = intent.extras?.let { extras ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(EXTRA_DOCTOR_SEARCH_MODE, DoctorListMode::class.java)
            } else {
                extras.getParcelable(EXTRA_DOCTOR_SEARCH_MODE)
            }
            checkNotNull(parcelable) {
                "No required Parcelable for key: $EXTRA_DOCTOR_SEARCH_MODE in the bundle: $extras"
            } as DoctorListMode
        }

        val navGraph = navController.navInflater.inflate(DoctorSearchR.navigation.doctor_search_nav_graph)
        // Search and Booking both start at doctorSearchFragment, and a missing mode throws.
        // Because this when is an expression, it must cover every DoctorListMode subtype.
        navGraph.setStartDestination(
            when (mode) {
                is DoctorListMode.Search,
                is DoctorListMode.Booking -> {
                    DoctorSearchR.id.doctorSearchFragment
                }

                null -> throw IllegalStateException("Required mode is missing")
            },
        )
        // Assigning the graph only after its start destination is set makes the controller open
        // the chosen fragment.
        navController.graph = navGraph

        // Filter goes to the filter fragment, reached from foundDoctorsFragment. ResultDetails
        // goes to foundDoctorsFragment, reached from doctorSearchFragment. Each action id is
        // paired with a transition built from the shared element.
        val handler = NavigationHandler<DoctorListState>(
            navigationController = navController,
            finishActivity = ::finish,
            destinationIdMatcher = { destination ->
                when (destination) {
                    is DoctorListState.Filter -> DoctorSearchR.id.doctorSearchFilterFragment
                    is DoctorListState.ResultDetails -> DoctorSearchR.id.foundDoctorsFragment
                }
            },
            actionIdMatcher = { destination, _, sharedElement ->
                when (destination) {
                    is DoctorListState.Filter ->
                        DoctorSearchR.id.action_foundDoctorsFragment_to_doctorSearchFilterFragment to sharedElement.toScreenTransition()
                    is DoctorListState.ResultDetails ->
                        DoctorSearchR.id.action_doctorSearchFragment_to_foundDoctorsFragment to sharedElement.toScreenTransition()
                }
            },
        )

        // One coroutine in lifecycleScope handles commands one at a time and is cancelled when the
        // activity is destroyed.
        viewModel.source
            .onEach { command -> handler.handleCommand(command) }
            .launchIn(lifecycleScope)
    }

    companion object {

        private const val EXTRA_DOCTOR_SEARCH_MODE = "EXTRA_DOCTOR_SEARCH_MODE"

        /**
         * eventOrigin is written under "source" only by this path, as an empty string when omitted.
         */
        fun start(context: Context, mode: DoctorListMode, eventOrigin: String = "") {
            val launchIntent = context.newIntent(
                DoctorSearchActivity::class.java,
                EXTRA_DOCTOR_SEARCH_MODE to mode,
                "source" to eventOrigin,
            )
            context.startActivity(launchIntent)
        }

        /**
         * Unlike start, this path writes only the mode extra, with no "source" entry.
         */
        fun startForResult(
            context: Context,
            doctorListMode: DoctorListMode,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            val launchIntent = context.newIntent(
                DoctorSearchActivity::class.java,
                EXTRA_DOCTOR_SEARCH_MODE to doctorListMode,
            )
            launcher.launch(launchIntent)
        }

        /**
         * Unwraps the DoctorSearchMode to its listMode and delegates to the DoctorListMode
         * overload.
         */
        fun startForResult(context: Context, mode: doctorsearch.DoctorSearchMode, launcher: ActivityResultLauncher<Intent>) =
            startForResult(context, mode.listMode, launcher)
    }
}
