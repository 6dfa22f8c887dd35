/*
 * Loads signed documents page by page through the imported paginate helper and maps each DTO into
 * SignedDocument. The creation date uses the shared formatDate. The signing time gets its own
 * date-and-time format defined below.
 */
package help.access

import app.logging.Loggable
import app.logging.LoggerFactory
import app.model.SignedDocumentDto
import app.network2.BaseUseCase
import app.network2.PagedList
import app.network.loadPage as paginate
import app.text.formatDate
import app.text.formatFullName
import document.SignedDocument
import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FetchSignedDocumentsUseCaseImpl(
    private val emcEndpoints: MelriRiaEndpoints,
) : BaseUseCase(), FetchSignedDocumentsUseCase, Loggable by LoggerFactory.create() {

    override suspend fun invoke(): Result<PagedList<SignedDocument>> =
        paginate { page, pageSize ->
            emcEndpoints.getSignedDocuments(pageSize, page).map { it.toSignedDocumentModel() }
        }

    /**
     * File and status pass through unchanged. Only the two dates and the patient's name become
     * display strings.
     */
    private fun SignedDocumentDto.toSignedDocumentModel() =
        SignedDocument(
            id = id,
            name = name,
            madeAt = formatDate(madeAt),
            fullName = formatFullName(patientName, patientPatronymic, patientSurname),
            signedAt = formatDateTime(signedAt),
            file = file,
            status = status
        )

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe. The output
     * is day.month.year followed by 24-hour hours and minutes in the default locale.
     */
    private fun formatDateTime(date: Date): String {
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        return format.format(date)
    }
}
