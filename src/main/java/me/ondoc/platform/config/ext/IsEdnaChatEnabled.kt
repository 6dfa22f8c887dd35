/*
 * Decides whether Edna chat is available by combining a feature flag, the chat's own config and
 * the JSON config.
 */
package me.ondoc.platform.config.ext

import app.bootstrap.FeatureFlags
import app.edna.EdnaChat
import me.ondoc.platform.config.JsonConfig

fun isEdnaChatEnabled(jsonConfig: JsonConfig): Boolean =
    FeatureFlags.isEmc2() && with(EdnaChat.instance) {
        // Forcing in the chat's config overrides a false JSON config flag, but it cannot turn on a
        // chat whose config is disabled.
        config().isEnabled && (config().isForced || jsonConfig.isEdnaChatEnabled)
    }
