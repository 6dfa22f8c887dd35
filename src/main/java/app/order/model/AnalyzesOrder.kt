package app.order.model

/** The order as the screens hold it: the same model that [toAnalyzesOrder] maps the server's order to. */
typealias AnalyzesOrder = AnalyzesOrderModel
