/*
 * Serves as the base Application for the patient app. Subclasses supply Koin navigation modules
 * and an optional suspend init block, which are passed with the activity tracker into a lazily
 * built AppInitImpl. onCreate sets up the app, registers the tracker and starts initialization. It
 * then installs a PIN-lock lifecycle observer whose navigator and PIN storage are filled in only
 * once initialization finishes.
 */
package app.bootstrap

import android.app.Application
import app.logging.Loggable
import app.logging.defaultLoggable as dummyLogger
import app.navigation.ActivityTracker
import app.navigation.ActivityTrackerImpl
import app.navigation7.Navigator
import app.security.PinCodeStorage
import app.setup.setupApplication
import app.startup.AppInit
import app.startup.AppInitProvider
import app.startup.AppInitSource
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.module.Module

abstract class PatientApp : Application(), AppInitProvider, AppInitSource, Loggable by dummyLogger() {

    abstract val navigationItems: List<Module>

    open val customInitBlock: suspend () -> Unit = { }

    private val initializer: ActivityTracker = ActivityTrackerImpl()

    /**
     * Built without locking on the first appInit() call.
     */
    private val injector by lazy(LazyThreadSafetyMode.NONE) {
        AppInitImpl(
            this,
            initParams(),
            initializer,
            navigationItems,
            customInitBlock
        )
    }

    override fun appInit(): AppInit = injector

    final override fun onCreate() {
        val trace = FirebasePerformance.startTrace("PatientApp:onCreate")
        super.onCreate()
        setupApplication(this)
        initializer.register(this)
        appInit().start()
        initPinCodeDisplayWatch()
        trace.stop()
    }

    fun initPinCodeDisplayWatch() {
        // These locals are shared by the coroutine, which writes them, and the observer's lambdas,
        // which read them. The lambdas see null until initialization completes.
        var navigator: Navigator? = null
        var pinStore: PinCodeStorage? = null

        // Resolved only after app initialization has completed; null until then.
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends on the main thread until start() finishes, so the Koin lookups below only
            // happen once the graph is ready.
            appInit().awaitStarted()

            navigator = get()
            pinStore = get()
        }

        // Registered right away, not after the await, so activities created during initialization
        // are still observed.
        registerActivityLifecycleCallbacks(
            PinCodeLockObserver(getNavigation = { navigator }, getPinCodeStorage = { pinStore })
        )
    }
}
