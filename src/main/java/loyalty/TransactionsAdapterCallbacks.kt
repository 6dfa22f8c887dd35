/*
 * Selection callbacks specialised to bonus point transactions.
 */
package loyalty

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.BonusPointsTransaction

interface TransactionsAdapterCallbacks : SelectionCallbacks<BonusPointsTransaction>
