package av0

import android.os.CountDownTimer
import cv0.TimerConfig

/** Makes the countdown a resend timer runs; the ticks themselves are shown by the screen's presenter. */
object TimerFactory {

    fun create(config: TimerConfig): CountDownTimer =
        object : CountDownTimer(config.durationMillis, config.intervalMillis) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() = Unit
        }
}
