/*
 * Keeps one calendar event as a Realm object that mixes scalar fields, nested clinic, doctor and
 * file models, and lists of strings. Realm stores the payment type as the string invoiceType, and
 * paymentType reads and writes it as an InvoicePaymentType. The cacheTransform step turns an empty
 * file list into null, yet both cache overloads throw, so neither of them can cache an event.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class EventModel : RealmObject(), v_2, f_2 {
    override var id = -1L
    var type = ""
    var name: String? = ""
    var startDate = ""
    var endDate = ""
    var currency: String? = null
    var serviceName: String? = null
    var paymentInvoiceId = 0L
    var isDeferredPaymentFailed = false
    var isFalsePositivePaymentDetected = false
    var service: SpecializationServiceModel? = null
    var isStarted: Boolean? = null
    var isArchived: Boolean? = null
    var isRead: Boolean? = null
    var invoiceType: String = "UNKNOWN"
    /**
     * Returns the constant whose name equals invoiceType exactly. With the default "UNKNOWN" this
     * needs a constant named UNKNOWN, and a string with no match makes first throw
     * NoSuchElementException.
     */
    var paymentType: InvoicePaymentType
        get() = InvoicePaymentType.values().first { it.name == invoiceType }
        set(value) {
            // Only the enum name is stored, so a later read maps it back to the same constant.
            invoiceType = value.name
        }
    var location: LocationModel? = null
    var notifications: RealmList<String>? = null
    var description: String? = null
    var clinic: ClinicModel? = null
    var doctor: DoctorModel? = null
    var price: Double? = null
    /**
     * Starts at 0.0, while price stays null until it is set.
     */
    var discount: Double = 0.0
    var files: RealmList<FileModel>? = null
    var cabinetNumber: String? = null
    var repetitionPeriod: Int? = null
    var repetitionType: String? = null
    var actions: RealmList<String>? = null
    var statusLevel: String? = null
    var merchantId: Int = 0
    var accessLevel: String? = null
    var status: String? = null
    var isNeedPreparation: Boolean? = null
    var isTimeHidden: Boolean? = null

    // An empty file list is stored as null.
    @Ignore
    override val cacheTransform: () -> Unit = {
        if (files?.isNotEmpty() != true) files = null
    }

    // Events are never cached through this path.
    override fun cache(realm: Realm): f_2 =
        throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0441\u043e\u0431\u044b\u0442\u0438\u044f \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    /**
     * Fails with the same exception and message as the Realm overload.
     */
    override fun cache(): f_2 =
        throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0441\u043e\u0431\u044b\u0442\u0438\u044f \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    companion object : p0_2<EventModel> {
        // Gives the companion's interface the Class object for EventModel.
        override val clazz: Class<EventModel> = EventModel::class.java
    }
}
