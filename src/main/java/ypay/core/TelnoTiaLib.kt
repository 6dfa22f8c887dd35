/*
 * Holds the process-wide YPayDependencies. requireInstance throws IllegalStateException until
 * initialize has run, and @Volatile makes a stored instance visible to other threads.
 */
package ypay.core

import android.content.Context
import app.telnotia.PaymentConfiguration

internal object TelnoTiaLib {

    @Volatile
    private var instance: YPayDependencies? = null

    fun requireInstance(): YPayDependencies {
        return checkNotNull(instance) {
            "You need to initialize Y.Pay SDK. Call TelnoTiaLib.initialize() before using our SDK"
        }
    }

    /**
     * Each call builds a new container and replaces any previous one.
     */
    fun initialize(applicationContext: Context, config: PaymentConfiguration): YPayDependencies {
        return YPayDependencies(applicationContext, config).also { dependencies ->
            instance = dependencies
        }
    }
}
