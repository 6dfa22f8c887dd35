/*
 * Paged list view contract for bonus point transactions.
 */
package loyalty

import app.mvp.PagedView
import me.ondoc.data.models.BonusPointsTransaction

interface TransactionsListView : PagedView<BonusPointsTransaction>
