/*
 * Extends Long-keyed selection callbacks with a notice of the chosen purchase type.
 */
package app.purchase

import app.widgets.SelectionCallbacks

interface ProgramPurchaseCallbacks : SelectionCallbacks<Long> {

    fun onPurchaseTypeSelected(purchaseType: Int)
}
