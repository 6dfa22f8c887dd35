/*
 * Selection callbacks keyed by id, plus a retry hook.
 */
package app.certificates

import app.widgets.SelectionCallbacks

interface CertificatesListener : SelectionCallbacks<Long> {

    fun onRetry()
}
