/*
 * Decides which chat targets the user may open and whether they may add chats. Targets come from
 * filtering the ChatTarget enum by remote config flags, and the insurance flavor is also gated on
 * the dispatch center clinic id. Edit rights come from the logged-in family user's chat access
 * level stored in Realm.
 */
package chat

import app.bootstrap.FeatureFlags
import app.mvp.BasePresenter
import app.user.UserIdSource
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.FamilyUserModel
import me.ondoc.patient.data.models.vm.ChatTarget
import me.ondoc.platform.config.InsuranceButton
import me.ondoc.platform.config.ext.isEdnaChatEnabled

class ChatTargetsPresenter<View : ChatTargetsView>(
        val userLoggedIdProvider: UserIdSource
) : BasePresenter<View>(), ChatTargetsContract<View> {

    fun availableChatTargets(): List<ChatTarget> {
        // TECHNICAL_SUPPORT is always kept. CLINIC is dropped if Edna chat is on or RenmeRix is
        // off. DOCTOR is dropped only when doctor chat and the doctor-call insurance button are
        // both off.
        return ChatTarget.values()
                .filterNot { targetToFilter ->
                    when (targetToFilter) {
                        ChatTarget.CLINIC -> jsonConfig.isEdnaChatEnabled || !jsonConfig.isRenmeRixEnabled
                        ChatTarget.DOCTOR -> !jsonConfig.isDoctorChatEnabled && !jsonConfig.isInsuranceButtonVisible(InsuranceButton.AppointmentDoctorCall)
                        ChatTarget.TECHNICAL_SUPPORT -> false
                    }
                }
    }

    private val realm: Realm by f1_2.b()

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    fun updateChatAccess() {
        val userId = userLoggedIdProvider.userIdValue
        val user = FamilyUserModel.findById(realm, userId)

        // A missing user or a null level counts as "edit", and any other string makes the chat
        // read-only.
        val chatAccessLevel = user?.chatAccessLevel ?: "edit"
        val isEditable = chatAccessLevel == "edit"
        view?.setChatEditable(isEditable)
    }

    fun loadChatTargets() {
        if (FeatureFlags.isInsuranceFlavor()) {
            loadInsuranceTargets()
        } else {
            val availableTargets = availableChatTargets()
            view?.showChatTargets(availableTargets, jsonConfig.insuranceDispatchCenterClinicId)
        }
    }

    // Чаты недоступны, если id клиники диспетчерского центра равен 0 или флаг выключен
    fun loadInsuranceTargets(){
        // Example: an id of 0 shows no targets, while a null or nonzero id in the insurance flavor
        // shows the filtered targets.
        if ((jsonConfig.insuranceDispatchCenterClinicId == null
                    || jsonConfig.insuranceDispatchCenterClinicId != 0.toLong())
            && FeatureFlags.isInsuranceFlavor()
        ){
            val disabledTargets = availableChatTargets()
            view?.showChatTargets(disabledTargets, jsonConfig.insuranceDispatchCenterClinicId)
        }else{
            view?.showNoChatTargets()
        }
    }

    fun refreshAccess() {
        updateChatAccess()
    }
    
    /**
     * Access is re-read every time the view becomes ready, not only on the first start.
     */
    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        updateChatAccess()
    }
}
