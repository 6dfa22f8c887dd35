package diagnoses.search

import app.medical.model.DiagnosisModel
import diagnoses.search.DiagnosesSearchViewModel.DiagnosesSearchEvent

/** A diagnosis tapped in the list. */
data class DiagnosisSelected(val model: DiagnosisModel) : DiagnosesSearchEvent
