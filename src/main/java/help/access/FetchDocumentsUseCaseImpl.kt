/*
 * Loads documents page by page from the endpoint and turns each backend model into the display
 * Document type. The paging loop is in the imported paginate helper. This class only supplies the
 * fetch for one page and the mapping.
 */
package help.access

import app.logging.Loggable
import app.logging.LoggerFactory
import app.model.DocumentModel
import app.network2.BaseUseCase
import app.network2.PagedList
import app.network.loadPage as paginate
import app.text.formatDate
import app.text.formatFullName
import document.Document
import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints

internal class FetchDocumentsUseCaseImpl(
    private val emcEndpoints: MelriRiaEndpoints,
) : BaseUseCase(), FetchDocumentsUseCase, Loggable by LoggerFactory.create() {

    override suspend fun invoke(): Result<PagedList<Document>> =
        paginate { page, pageSize ->
            emcEndpoints.getDocuments(pageSize, page).map { it.toDocumentModel() }
        }

    /**
     * Turns the dates and the patient's name into display strings and marks every mapped document
     * unread. signByEsiaFile is null whenever signByEsia is null.
     */
    private fun DocumentModel.toDocumentModel() =
        Document(
            id = id,
            name = name,
            madeAt = formatDate(madeAt),
            fullName = formatFullName(patientName, patientPatronymic, patientSurname),
            isUnread = true,
            signByEsiaFile = signByEsia?.file,
        )
}
