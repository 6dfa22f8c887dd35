package finances.acts.model

import android.os.Parcelable
import app.clinic.FileModel2
import app.merchant.model.StatementModel
import app.ui.state.Amount
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/** One act (a finance statement, as the statements endpoint returns it) read by its details screen, which is opened parcelled. */
@Parcelize
class ActDetails(private val statement: StatementModel) : Parcelable {
    fun number(): String = statement.number

    fun date(): ZonedDateTime = statement.madeAt

    fun description(): String = statement.description.orEmpty()

    fun amount(): Amount = Amount.CurrencyAmount(statement.amount, statement.currency)

    fun files(): List<FileModel2> = statement.files
}
