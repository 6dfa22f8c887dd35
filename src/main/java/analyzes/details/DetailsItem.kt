package analyzes.details

import app.clinic.ClinicModel2
import me.ondoc.patient.core.ui.vm.ListItem

/** The rows of an analysis' clinic list: a clinic, a plain filler row, and the page-load retry row. */
sealed class DetailsItem : ListItem() {

    data class Clinic(val clinic: ClinicModel2) : DetailsItem() {
        override val id: String
            get() = clinic.id.toString()
    }

    object Plain : DetailsItem() {
        override val id: String
            get() = Plain::class.java.name
    }

    object Retry : DetailsItem() {
        override val id: String
            get() = Retry::class.java.name
    }
}
