package app.model

/** A finance transaction, as the cash-flow list names its kinds. */
object FinanceTransaction {

    /** The kinds TransactionModel.type names, in upper case. */
    enum class TransactionType {
        REFUND,
        CANCELED_PAYMENT,
        PAYMENT,
        DEPOSIT_RECHARGE,
        VIRTUAL_WALLET_RECHARGE,
        TRANSFER_TO_ACCOUNT,
        TRANSFER_FROM_ACCOUNT,
    }
}
