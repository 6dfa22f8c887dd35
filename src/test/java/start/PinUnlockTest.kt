package start

import app.security.PinCodeStorage
import app.storage2.KeyValueStorage
import me.ondoc.patient.ui.screens.pincode.PinCodeActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** A11: a later start of a signed-in user with a PIN set asks for the PIN and lets the right one through. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PinUnlockTest {
    companion object {
        /** The backend comes up before the Application, whose host setting names it. */
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @Test
    fun laterStartWithPinAsksForIt() {
        StartJobs.launch()
        StartJobs.pass(1000)
        val koin = GlobalContext.get()
        koin.get<KeyValueStorage>().putString("consts::auth_token", "token-of-an-earlier-sign-in")
        val pins = koin.get<PinCodeStorage>()
        pins.savePin("1234")
        pins.setPinEntered(false)
        assertTrue(pins.checkPin("1234"))

        StartJobs.launch()
        StartJobs.pass(4000)
        // the lock comes once the start has read the stored session (late on a loaded run)
        val pinScreen = StartJobs.await { generateSequence { StartJobs.next() }.lastOrNull { it is PinCodeActivity } }!!
        // the keys touched as a finger does (the keyboard's listener is set as the lock's view is made)
        "1234".forEach { digit -> StartJobs.touch(pinScreen.findViewById(pinScreen.resources.getIdentifier("lpckp_btn_$digit", "id", pinScreen.packageName))!!) }
        StartJobs.pass(1500)
        assertTrue("the right PIN lets the user through", StartJobs.await { pinScreen.isFinishing.takeIf { it } } == true)
    }
}
