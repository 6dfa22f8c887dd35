/*
 * Tagged presenter bound to a view that displays card selection.
 */
package patient.payment.ui

import app.mvp.TaggedPresenter

interface PaymentStatusView<View : PaymentCardSelectionView> : TaggedPresenter<View>
