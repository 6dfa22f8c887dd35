/*
 * Shows the onboarding pager, then sends the user to login, pin entry or home and finishes itself.
 * onCreate gathers the screen drawables, sets pageCount from them and wires up the pager,
 * indicator and button. proceedAfterSplash is reached from the button, from an empty screen list
 * or from the page-change branch for position pageCount. It picks the route from the stored auth
 * token.
 */
package me.ondoc.patient.ui.screens.splash

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.R
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.bootstrap.AppInjector
import app.intro.IntroPagerAdapter
import app.koin2.getKoinScope
import app.navigation7.Navigator
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.security.PinCodeStorage
import app.ui.common.ThemeProvider
import app.ui.KoinActivity
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.util2.setWindowColors
import app.viewfinder.activityView
import me.ondoc.patient.ui.screens.pincode.PinCodeMode
import stdlib.kotlin.android.ui.widgets.InkPageIndicator

class IntroActivity : KoinActivity() {

    private val viewPager by activityView<ViewPager>(ResourceIds.view_pager)
    private val button by activityView<Button>(ResourceIds.button)
    private val indicator by activityView<InkPageIndicator>(ResourceIds.indicator)

    private val surveyService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Navigator>()
    }

    private val themeConfig: ThemeProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ThemeProvider>()
    }

    /**
     * onCreate overwrites this with the number of screens found, so the 4 only holds before that.
     */
    var pageCount = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar and navigation bar share the theme's status bar colour.
        val color = getColor(themeConfig.statusBarColorResId)
        window.setWindowColors(
            statusBarColor = color,
            navigationBarColor = color,
        )

        setContentView(LayoutIds.activity_intro)

        // track first onboarding screen open
        Analytics.trackEvent("Onboarding screen view", mapOf("screen_number" to 1.toString()))

        val screens = mutableListOf<Int>()

        // Probes drawables named screen_0 to screen_15. getIdentifier returns 0 for a missing
        // name, so gaps are skipped and the kept ids stay in order. With screen_0, screen_1 and
        // screen_3 present, pageCount becomes 3.
        for (i in 0..15) {
            val resId = getScreenId(i)
            if (resId > 0) {
                screens.add(resId)
            }
        }

        pageCount = screens.size

        // proceedAfterSplash finishes the activity, but the setup below still runs.
        if (screens.isEmpty()) {
            // no screens provided, proceed right away
            proceedAfterSplash()
        }

        // With a single screen the button shows at once, because no swipe will ever select the
        // last page.
        button.setVisible(pageCount <= 1)
        viewPager.adapter = IntroPagerAdapter(screens)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // nothing
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // nothing
            }

            override fun onPageSelected(position: Int) {
                // track user swiped next onboarding screen
                Analytics.trackEvent("Onboarding screen view", mapOf("screen_number" to (position + 1).toString()))
                // Positions are zero-based, hence position + 1 for analytics and pageCount - 1 for
                // the last screen. Swiping back to an earlier page hides the button again.
                if (position == pageCount - 1) {
                    button.setVisible()
                } else if (position == pageCount) {
                    // swiped past the last screen, proceed
                    proceedAfterSplash()
                } else {
                    button.setGone()
                }
            }
        })
        indicator.setViewPager(viewPager)

        button.setOnClickListener {
            proceedAfterSplash()
        }
    }

    /**
     * Looks up a drawable by name in this app's package and returns 0 when none exists.
     */
    fun getScreenId(position: Int): Int {
        return resources.getIdentifier("screen_$position", "drawable", packageName)
    }

    /**
     * Pin entry is required only when a pin is set and its period has expired.
     */
    fun isPinCodeEnabled(): Boolean {
        val pinCodeStorage = getKoinScope().get<PinCodeStorage>()
        return pinCodeStorage.hasPin() && pinCodeStorage.isPeriodExpired()
    }

    private fun openPinCodeScreen() {
        if (isPinCodeEnabled()) {
            val pinCodeScreen = Navigator.Screen.PinCode.Enter(
                reason = Navigator.Screen.PinCode.Reason.Access(mode = PinCodeMode.ENTER_PIN_CODE_TO_ACCESS)
            )
            surveyService.navigate(pinCodeScreen)
        } else {
            surveyService.navigate(Navigator.Screen.Home(isBottomBarVisible = false))
        }
        // Both routes fade in and out with AppCompat's animations instead of the default
        // transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
    }

    private fun openAuthFlow() {
        surveyService.navigate(Navigator.Screen.Login(clearTask = false))
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
    }

    private fun proceedAfterSplash() {
        val appComponent = AppInjector.appComponent
        val keyValueStorage = appComponent.preferences
        // A null or empty token counts as logged out and leads to login with clearTask false.
        val token: String? = keyValueStorage.getString("consts::auth_token")
        if (token.isNullOrEmpty()) {
            openAuthFlow()
        } else {
            // user logged in, proceed to pin code screen or home screen
            openPinCodeScreen()
        }
        // Finishing here keeps the intro off the back stack, whichever route was taken.
        finish()
    }

}
