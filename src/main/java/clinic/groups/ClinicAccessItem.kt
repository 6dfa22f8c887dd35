/*
 * Rows of the clinic access list: a clinic header, one access level per clinic, MIS disconnect
 * entries, and fixed action, loader and shimmer rows.
 */
package clinic.groups

import clinic.access.AccessRightsModel
import clinic.access.MisIdentifier
import me.ondoc.patient.core.ui.vm.ListItem

/**
 * A row of the clinic access list (ClinicAccessAdapter).
 */
sealed class ClinicAccessItem : ListItem() {
    /**
     * By default a row's id is its class name. Each object row therefore has its own id, while
     * every ClinicHeader shares one. AccessLevel and MisDisconnect override it with their clinic
     * or MIS id.
     */
    override val id: String get() = this::class.java.name

    data class ClinicHeader(val name: String, val affiliates: Affiliates, val logoUrl: String?) : ClinicAccessItem() {
        sealed class Affiliates {
            data class Count(val count: Int) : Affiliates()
            data class Text(val text: String) : Affiliates()
        }
    }

    data class AccessLevel(val clinicId: Long, val clinicName: String, val accessLevel: AccessRightsModel) : ClinicAccessItem() {
        /**
         * The prefix keeps an AccessLevel of clinic 7 ("access_7") apart from a MisDisconnect of
         * MIS 7 ("mis_7").
         */
        override val id: String get() = "access_$clinicId"
    }

    object ClinicDisconnect : ClinicAccessItem()
    object ConnectionCode : ClinicAccessItem()
    object DataFromClinics : ClinicAccessItem()
    object Loading : ClinicAccessItem()
    object DividerLoading : ClinicAccessItem()
    object AccessClinics : ClinicAccessItem()

    data class MisDisconnect(val mis: MisIdentifier) : ClinicAccessItem() {
        override val id: String get() = "mis_${mis.id}"
    }

    object Shimmer : ClinicAccessItem()
    object ShimmerDivider : ClinicAccessItem()
    object Retry : ClinicAccessItem()
}
