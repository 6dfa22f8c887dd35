package chat2

import me.ondoc.data.models.PelneZaModel

object GetCheckupId : (PelneZaModel) -> Long {

    override fun invoke(it: PelneZaModel): Long {
        // This id is the result of attachPelneZaToRecord.
        return it.id
    }
}
