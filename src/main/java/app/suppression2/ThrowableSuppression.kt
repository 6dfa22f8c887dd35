/*
 * Attaches a suppressed exception to its cause with Throwable.addSuppressed when the runtime
 * reports API level KITKAT or newer, or when the level cannot be read. Otherwise it falls back to
 * the ThrowableSuppressor base. The level is read once, by reflection, in SdkVersionHolder.
 */
package app.suppression2

import android.os.Build
import app.suppression.ThrowableSuppressor

open class ThrowableSuppression : ThrowableSuppressor() {

    private fun isSdkAtLeast(version: Int): Boolean {
        // The inner return leaves isSdkAtLeast directly. A null sdkVersion gives true, for example
        // when android.os.Build cannot be loaded.
        return SdkVersionHolder.sdkVersion?.let { sdkVersion ->
            return sdkVersion >= version
        } ?: true
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersionHolder {

        // SDK_INT is read by reflection; null when unavailable or not positive
        @JvmField
        val sdkVersion: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
