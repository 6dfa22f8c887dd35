/*
 * Stops the resend countdown by cancelling the wrapped CountDownTimer.
 */
package dv0

import android.os.CountDownTimer

class ResendTimerImpl(private val timer: CountDownTimer) : ResendTimer {

    override fun stop() {
        timer.cancel()
    }
}
