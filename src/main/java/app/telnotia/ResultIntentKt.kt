/*
 * Packs a PaymentResult into a result Intent and reads it back, both under the same extra key.
 */
package app.telnotia

import android.content.Intent

private const val RESULT_KEY = "result_key"

internal fun buildResultIntent(telnoTiaResult: PaymentResult): Intent {
    return Intent().apply {
        putExtra(RESULT_KEY, telnoTiaResult)
    }
}

internal fun parseResultIntent(result: Intent?): PaymentResult {
    // A null intent or a missing extra becomes an InternalFailure rather than null.
    return result?.getParcelableExtra<PaymentResult?>(RESULT_KEY)
        ?: PaymentResult.Failure.InternalFailure("invalid intent parsing")
}
