/*
 * Reports whether the device can guard access with a fingerprint.
 */
package app.security

import android.app.KeyguardManager
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import java.util.UUID

class LockScreenGuard : FingerprintManagerCompat.AuthenticationCallback() {

    companion object {
        private val instanceId = UUID.randomUUID().toString()

        fun isDeviceSecure2(context: Context?): Boolean {

            if (context == null) return false

            val fingerprintManager = FingerprintManagerCompat.from(context)

            // Returns true only when fingerprint hardware is present, at least one fingerprint is
            // enrolled and the keyguard reports a secure device; a null context gives false.
            return if (fingerprintManager.isHardwareDetected &&
                    fingerprintManager.hasEnrolledFingerprints()) {
                val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguard.isDeviceSecure
            } else
                false
        }
    }

}
