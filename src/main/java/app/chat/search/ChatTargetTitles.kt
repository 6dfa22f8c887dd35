/*
 * Maps each chat target to the string resource id used as its dialog title. In insurance builds
 * the doctor and clinic entries use different wording.
 */
package app.chat.search

import app.bootstrap.FeatureFlags
import app.res.StringRes
import me.ondoc.patient.data.models.vm.ChatTarget

object ChatTargetTitles {

    /**
     * Passes the target straight to getChatTargetTitleRes. The result is a resource id, not text,
     * so callers resolve it with getString.
     */
    fun getChatTargetTitle(target: ChatTarget): Int {
        return getChatTargetTitleRes(target)
    }

    fun getChatTargetTitleRes(target: ChatTarget): Int {
        return when (target) {
            ChatTarget.DOCTOR -> {
                if (FeatureFlags.isInsuranceBuild()) {
                    StringRes.insurance_chat_medical_coordinator
                } else {
                    StringRes.chat_with_doctor
                }
            }
            ChatTarget.CLINIC -> if (FeatureFlags.isInsuranceBuild()) StringRes.write_to_clinic else StringRes.chat_with_clinic
            ChatTarget.TECHNICAL_SUPPORT -> StringRes.title_screen_user_support
        }
    }
}
