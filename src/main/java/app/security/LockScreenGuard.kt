package app.security

import android.app.KeyguardManager
import android.content.Context
import java.util.UUID

class LockScreenGuard : z3.a_2.c_2() {

    companion object {
        private val instanceId = UUID.randomUUID().toString()

        fun isDeviceSecure2(context: Context?): Boolean {

            // Without a context the device counts as not secure.
            if (context == null) return false

            val fingerprintManager = z3.a_2.b(context)

            // Both checks must pass before the keyguard is asked; otherwise the result is false.
            return if (fingerprintManager.e() &&
                    fingerprintManager.d()) {
                val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguard.isDeviceSecure
            } else
                false
        }
    }

}
