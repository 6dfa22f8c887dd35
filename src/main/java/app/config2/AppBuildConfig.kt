/*
 * Holds one build's version, identifiers, host endpoints, auth credentials, build date, commit
 * hash and optional splash setting, and derives three build-type flags from buildType.
 */
package app.config2

import java.time.ZonedDateTime

data class AppBuildConfig(
    val versionName: String,
    val versionCode: Int,
    val appId: String,
    val clientId: String?,
    val customName: String,
    val host: String,
    val hostSocket: String,
    val prodHost: String,
    val prodHostSocket: String,
    val authLogin: String,
    val authPassword: String,
    val dateBuilt: ZonedDateTime,
    val commitHash: String,
    val buildType: BuildType,
    val splashAnimationConfig: ExpiredTimeState? = null,
) {
    /**
     * Exactly one of the three flags is true, because BuildType has three objects and each flag
     * compares by equality; the flags sit outside the constructor, so copy recomputes them.
     */
    val isDev: Boolean = buildType == BuildType.DevBuildType

    val isQa: Boolean = buildType == BuildType.QaBuildType

    val isRelease: Boolean = buildType == BuildType.ReleaseBuildType
}
