package finances.acts.model

import app.merchant.model.StatementModel

/** An act is a finance statement as the statements endpoint returns it. */
typealias Act = StatementModel
