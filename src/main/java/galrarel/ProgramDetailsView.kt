package galrarel

import app.mvp.LoadingView
import app.widgets.TypedItem
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ProgramServiceModel

/**
 * Screen contract for program details. It covers clinic contact and chat options, program content,
 * certificate state, clinic groups and purchase actions, plus navigation to purchase, activation,
 * file and program screens.
 */
interface ProgramDetailsView : LoadingView {

    fun showClinic(clinicId: Long)

    fun showImage(image: FileModel?)

    fun callClinic(clinicId: Long)

    fun showDescription(description: String?)

    fun showServices(services: List<ProgramServiceModel>?)

    fun showPurchases(purchases: List<TypedItem>)

    /**
     * familyUserCanBuy carries the user's finances edit access, and canBuyAnotherCertificate
     * carries the program's certificate flag.
     */
    fun startPurchase(programId: Long, familyUserCanBuy: Boolean, canBuyAnotherCertificate: Boolean)

    fun showFiles(files: List<FileModel>?)

    fun openProgram(programId: Long)

    /**
     * Elements may be null, since a certificate's clinic group can be absent.
     */
    fun showClinicGroups(companies: List<ClinicGroupModel?>)

    fun showRules(rules: String?)

    fun selectFiles(selectedId: Long, fileIds: LongArray)

    /**
     * Receives the certificate's stored expiry time, or null.
     */
    fun showCertificateExpiry(date: Long?)

    fun showCertificateNumber(number: String?)

    fun showCertificateExists(isExist: Boolean)

    fun showBuyButton(show: Boolean)

    fun showChatButton(show: Boolean)

    fun showPhone(phone: String?)

    fun showCallbackAvailability(isAvailable: Boolean)

    fun showChatAllowedUsers(isAvailable: Boolean)

    fun showUnactivatedCertificate(hasUnactivatedCertificate: Boolean) // Наличие неактивированного сертификата

    fun showCertificateActivation(programId: Long?, companyId: Long?, certificateId: Long?) // Показ метода активации

    fun setName(name: String?)

    fun showDetailsBlock(show: Boolean)
}
