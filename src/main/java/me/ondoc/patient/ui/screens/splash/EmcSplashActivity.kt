/*
 * Shows a splash screen while the application finishes starting up, then hands off to whichever
 * screen the navigation view model emits. A coroutine started from onCreate waits for app init,
 * shows a greeting once the patient flow emits, registers the navigation observer, and after a
 * delay calls finishInit. onPause cancels that coroutine and onResume restarts it when it was
 * cancelled or is missing. Most targets finish this activity and open the next screen with a fade;
 * the high-security target stays open and waits for a result.
 */
package me.ondoc.patient.ui.screens.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import app.R
import com.lokalise.sdk.LokaliseContextWrapper
import app.config2.AppBuildConfig
import app.bootstrap.AppInjector
import app.intent.newIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.data.models.PatientModel
import app.startup.AppInitProvider
import me.ondoc.patient.legacy.splash.ui.splash.NavigationViewModel
import me.ondoc.patient.legacy.splash.ui.splash.SplashNavigationListener
import me.ondoc.patient.ui.screens.auth.PatientAuthActivity
import me.ondoc.patient.ui.screens.patient.confirmation.CabinetConnectActivity
import me.ondoc.patient.ui.screens.pincode.PinCodeMode
import app.navigation7.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.security.PinCodeStorage
import app.core2.ServiceHolder
import app.ui.util2.animateTransition
import app.ui.util2.setWindowColors
import kotlin.math.max
import androidx.appcompat.R as AppCompatR
import strings.R as StringsR

@OptIn(KoinInternalApi::class)
@SuppressLint("CustomSplashScreen")
class EmcSplashActivity : AppCompatActivity(), SplashNavigationListener {

    private lateinit var title: TextView

    private val navigationViewModel by viewModel<NavigationViewModel>()
    private lateinit var splashScreen: ViewGroup
    /**
     * Holds the build config resolved lazily from the Koin scope; only isFirstLaunch is read from
     * it.
     */
    private val sessionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AppBuildConfig>() }
    private val router by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<Navigator>() }

    private var initJob: Job? = null
    /**
     * Set once and never reset, so a restarted init job skips registering a second observer and
     * calling start() again.
     */
    private var navigationStarted = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setWindowColors(statusBarColor = Color.WHITE, navigationBarColor = Color.WHITE)
        setContentView(R.layout.activity_emc_splash)

        title = findViewById<TextView>(R.id.title)!!
        splashScreen = findViewById<ViewGroup>(R.id.splashScreen)!!

        startInitJob()
    }

    private fun startInitJob() {
        // Start time of this job run; the minimum title delay is measured from here, so a
        // restarted job measures afresh.
        val s = System.currentTimeMillis()
        initJob = lifecycleScope.launch {
            val trace = ServiceHolder.getService().newTrace("EmcSplashActivity:initApp")
            try {
                (application as AppInitProvider).appInit().awaitStarted()
            } finally {
                // Stopped in finally so the trace ends even when awaitStarted throws or the job is
                // cancelled.
                trace.stop()
            }
            // Child coroutine, so collecting the patient flow runs alongside the navigation setup
            // below and is cancelled together with initJob.
            launch {
                navigationViewModel.patientFlow
                    .onEach {
                        val minSplashShow = 300L
                        val elapsedTime = System.currentTimeMillis() - s
                        // With 120 ms elapsed, rest is 180 and the title waits 180 ms; with 450 ms
                        // elapsed, rest is 0 and it shows at once.
                        val rest = max(0L, minSplashShow - elapsedTime)
                        if (rest > 0) {
                            delay(rest)
                        }
                        // Strings are resolved through the Lokalise-wrapped base context.
                        showTitle(LokaliseContextWrapper.wrap(baseContext), it)
                    }
                    .launchIn(this)
            }

            if (!navigationStarted) {
                navigationStarted = true
                navigationViewModel.navigation.observe(this@EmcSplashActivity, ::goToScreen)

                navigationViewModel.start()
            }
            // Waits 300 ms on first launch and 3000 ms otherwise; the delay is cancellable, so a
            // pause before it ends stops finishInit until a restarted job waits again.
            delay(if (sessionViewModel.isFirstLaunch) 300L else 3000L)
            navigationViewModel.finishInit()
        }
    }

    override fun onPause() {
        // Cancelling stops the pending delay and finishInit while the activity is not in the
        // foreground.
        initJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue, so it runs after onResume returns, and again on every
        // resume.
        splashScreen.post { showUnderlayLater() }
        // True when initJob is null or cancelled; a job that completed normally is not restarted.
        if (initJob?.isCancelled != false) {
            startInitJob()
        }
    }

    private fun showTitle(context: Context, patient: PatientModel?) {
        splashScreen.animateTransition(300L)
        title.visibility = View.VISIBLE
        // A patient with a name gets the name formatted into the title; a null patient or null
        // name falls back to the generic title.
        title.text = patient?.name?.let { context.getString(StringsR.string.emc_splash_screen_name_title, it) }
            ?: context.getString(StringsR.string.emc_splash_screen_title)
    }

    @SuppressLint("CheckResult")
    private fun showUnderlayLater() {
        splashScreen.animateTransition(300L)
        findViewById<View>(R.id.splashScreenUnderlay)!!.visibility = View.VISIBLE
        // Moves the logo guideline to 20% and the rewards guideline to 60% of the parent, making
        // room for the awards group.
        findViewById<Guideline>(R.id.glLogo)!!.setGuidelinePercent(0.2f)
        findViewById<Guideline>(R.id.glRewards)!!.setGuidelinePercent(0.6f)
        findViewById<View>(R.id.awardsGroup)!!.visibility = View.VISIBLE
    }

    private fun goToLogin() {
        // finish() only schedules destruction, so this context can still start the next screen and
        // apply the transition.
        finish()
        PatientAuthActivity.start(this)
        overridePendingTransition(AppCompatR.anim.abc_fade_in, AppCompatR.anim.abc_fade_out)
    }

    private fun goToHome() {
        finish()
        router.navigate(Navigator.Screen.Home(isNewTask = false))
        overridePendingTransition(AppCompatR.anim.abc_fade_in, AppCompatR.anim.abc_fade_out)
    }

    private fun goToRegistration() {
        finish()
        // Registration opens the same auth activity as login.
        PatientAuthActivity.start(this)
        overridePendingTransition(AppCompatR.anim.abc_fade_in, AppCompatR.anim.abc_fade_out)
    }

    private fun goToIntro() {
        finish()
        startActivity(newIntent(this, IntroActivity::class.java))
        overridePendingTransition(AppCompatR.anim.abc_fade_in, AppCompatR.anim.abc_fade_out)
    }

    private fun goToPinCode() {
        finish()
        // Clears the pin-entered flag before opening the pin screen in access mode.
        getKoinScope().get<PinCodeStorage>().setPinEntered(false)
        router.navigate(
            Navigator.Screen.PinCode.Open(
                target = Navigator.Screen.PinCode.Target.Access(
                    pinCodeMode = PinCodeMode.ENTER_PIN_CODE_TO_ACCESS
                )
            )
        )
        overridePendingTransition(AppCompatR.anim.abc_fade_in, AppCompatR.anim.abc_fade_out)
    }

    /**
     * Does not finish; the splash stays until onPinResult receives the result through
     * resultLauncher.
     */
    private fun goToHighSecurity() {
        router.navigate(
            Navigator.Screen.HighSecurity(
                result = resultLauncher
            )
        )
    }

    private fun goToScreen(navigation: NavigationViewModel.Navigation) {
        when (navigation) {
            NavigationViewModel.Navigation.HOME -> goToHome()
            NavigationViewModel.Navigation.LOGIN -> goToLogin()
            NavigationViewModel.Navigation.REGISTRATION -> goToRegistration()
            NavigationViewModel.Navigation.INTRO -> goToIntro()
            NavigationViewModel.Navigation.PROFILE_CONNECT -> {
                finish()
                CabinetConnectActivity.launch(this)
            }

            NavigationViewModel.Navigation.DMS_CONNECT -> {
                finish()
                router.navigate(
                    Navigator.Screen.DmsConnect(
                        context = this,
                        contractNumber = null,
                        showChatButton = AppInjector.jsonConfig.insuranceConnectShowChatButton
                    )
                )
            }

            NavigationViewModel.Navigation.HIGH_SECURITY -> goToHighSecurity()
            NavigationViewModel.Navigation.PIN_CODE -> goToPinCode()
            else -> {}
        }
    }

    /**
     * Registered as a field initializer, during construction, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onPinResult(it) }

    private fun onPinResult(result: ActivityResult) {
        // Only RESULT_OK navigates home and finishes; any other result leaves the splash on
        // screen.
        if (result.resultCode == Activity.RESULT_OK) {
            router.navigate(Navigator.Screen.Home(isNewTask = false))
            finish()
        }
    }

    companion object
}
