/*
 * Chooses the spring animation used to show feedback for a user interaction. The effect lookup and
 * the spec lookup both cover press, tap, scroll and hover. Only scroll gets a different spec.
 */
package foundation

import unit.Dimens
import interaction.Hover
import interaction.Interaction
import interaction.Press
import interaction.Scroll
import interaction.Tap
import spring.SpringSpec

object InteractionIndicationMapper {
    /**
     * Any interaction outside the four handled types gets null here and in getIndicationSpec, so
     * callers must handle having no indication.
     */
    fun getIndicationEffect(interaction: Interaction): SpringSpec<Dimens>? {
        return when (interaction) {
            is Press -> Indications.defaultEffect()
            is Tap -> Indications.defaultEffect()
            is Scroll -> Indications.defaultEffect()
            is Hover -> Indications.defaultEffect()
            else -> null
        }
    }

    fun getIndicationSpec(interaction: Interaction): SpringSpec<Dimens>? {
        return when (interaction) {
            is Press -> Indications.defaultSpec()
            is Tap -> Indications.defaultSpec()
            is Scroll -> Indications.scrollSpec()
            is Hover -> Indications.defaultSpec()
            else -> null
        }
    }
}
