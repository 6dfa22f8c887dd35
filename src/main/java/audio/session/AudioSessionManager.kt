/*
 * Creates at most one live session at a time from the speaker flag and the allowed device types,
 * and uses no-op listeners and a built-in device type list where nothing is set. The setters must
 * be called before start, because a running session keeps the values it was built with. Calling
 * stop releases the session so that the next start builds a new one.
 */
package audio.session

import android.content.Context
import android.media.AudioManager

class AudioSessionManager(private val appContext: Context) : AudioSessionController {

    companion object {

        /**
         * The defaults are created on first use and are not locked.
         */
        private val defaultFocusListener by lazy(LazyThreadSafetyMode.NONE) { AudioManager.OnAudioFocusChangeListener { } }

        // Ignores device changes
        private val defaultCallback by lazy(LazyThreadSafetyMode.NONE) { { audioDevices: List<mj.a_2>, selectedAudioDevice: mj.a_2? -> } }
        private val deviceTypes by lazy(LazyThreadSafetyMode.NONE) { listOf(mj.a_2.a_3::class.java, mj.a_2.d_2::class.java, mj.a_2.b_2::class.java, mj.a_2.c_2::class.java) }
    }

    private var session: mj.d_2? = null
    private var speakerEnabled = false
    private var allowedDeviceTypes: List<Class<out mj.a_2?>>? = null
    private var deviceChangeCallback: ((List<mj.a_2>, mj.a_2?) -> Unit)? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    fun setSpeakerEnabled(speakerEnabled: Boolean) {
        this.speakerEnabled = speakerEnabled
    }

    fun setAllowedDeviceTypes(allowedDeviceTypes: List<Class<out mj.a_2?>>) {
        this.allowedDeviceTypes = allowedDeviceTypes
    }

    override fun start() {
        // While a session exists, further calls to start do nothing.
        if (session == null) {
            session = mj.d_2(appContext, speakerEnabled, focusListener ?: defaultFocusListener, allowedDeviceTypes ?: deviceTypes)

            val listener = deviceChangeCallback

            // The change callback is registered before f is invoked.
            session?.o(listener ?: defaultCallback)

            session?.f()
        }
    }

    override fun stop() {
        session?.p()
        // Clearing the field lets a later start create a fresh session.
        session = null
    }
}
