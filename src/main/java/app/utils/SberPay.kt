package app.utils

import android.content.pm.PackageManager

/** The Sberbank Online app that SberPay hands the payment to. */
private const val SBERBANK_ONLINE_PACKAGE = "ru.sberbankmobile"

/** SberPay can be offered only when the Sberbank Online app is installed. */
fun isSberPayAvailable(packageManager: PackageManager): Boolean = try {
    packageManager.getPackageInfo(SBERBANK_ONLINE_PACKAGE, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
