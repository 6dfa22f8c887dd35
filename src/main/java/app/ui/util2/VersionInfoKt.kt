package app.ui.util2

import app.config2.AppBuildConfig
import java.time.format.DateTimeFormatter

/**
 * Three parts joined by " - "; the build date is formatted as dd.MM.yy.
 */
fun buildVersionLabel(appBuildConfig: AppBuildConfig): String =
    listOf(
        "ver. ${appBuildConfig.versionName} (${appBuildConfig.versionCode})",
        appBuildConfig.dateBuilt.format(DateTimeFormatter.ofPattern("dd.MM.yy")),
        versionLabelSuffix()
    ).joinToString(separator = " - ")
