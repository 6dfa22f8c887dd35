package requestrefund

import app.refund.OnRequestRefund

/** The refund screen's name for the view model's [OnRequestRefund] event. */
typealias RequestRefundClicked = OnRequestRefund
