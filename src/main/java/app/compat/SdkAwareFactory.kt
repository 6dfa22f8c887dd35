/*
 * Chooses the random helper by platform level. createHelper returns a ThreadLocalRandomSource when
 * isSdkAtLeast(34) holds, and otherwise the inherited helper. SdkVersion reads the level only
 * once, when the object is first used.
 */
package app.compat

import app.random.Random2
import app.random2.ThreadLocalRandomSource
import app.suppression2.ThrowableSuppression

open class SdkAwareFactory : ThrowableSuppression() {
    override fun createHelper(): Random2 {
        return if (isSdkAtLeast(34)) {
            ThreadLocalRandomSource()
        } else {
            super.createHelper()
        }
    }

    fun isSdkAtLeast(apiLevel: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // A null level passes every check. So off-device, or when reflection fails, createHelper
        // gets ThreadLocalRandomSource.
        return sdkInt == null || sdkInt >= apiLevel
    }

    // Build.VERSION.SDK_INT read through reflection; null when unavailable or not positive.
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
