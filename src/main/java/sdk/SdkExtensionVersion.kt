/*
 * Returns one extension's SdkExtensions version, or 0 below Android R, where that API is absent.
 * The nested object keeps the R-only call off older devices.
 */
package sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

object SdkExtensionVersion {

    fun getVersion(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Extension.getVersion()
        } else {
            0
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    object Extension {
        fun getVersion(): Int {
            // AD_SERVICES = 1000000
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
