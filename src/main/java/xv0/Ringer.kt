package xv0

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager

/**
 * The ringtone played for incoming calls, taken once at start from the device's default.
 */
object Ringer {
    private var ringtone: Ringtone? = null

    fun init(context: Context) {
        ringtone = RingtoneManager.getRingtone(
            context.applicationContext,
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        )
    }
}
