/*
 * Mic and camera flags for a media change event, tagged with the build's custom name.
 */
package app.melbevex

import app.config2.AppBuildConfig

data class MelbevexMediaState(
    var micMuted: Boolean?,
    var cameraMuted: Boolean?,
    val appBuildConfig: AppBuildConfig
) {
    val eventName: String = "media_state_changed"
    val appFlavor: String = appBuildConfig.customName
}
