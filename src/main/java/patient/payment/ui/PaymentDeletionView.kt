/*
 * Tagged presenter for card deletion that also takes a card id.
 */
package patient.payment.ui

import app.mvp.TaggedPresenter

interface PaymentDeletionView<View : CardDeletionView>  : TaggedPresenter<View>, PaymentCardIdAware
