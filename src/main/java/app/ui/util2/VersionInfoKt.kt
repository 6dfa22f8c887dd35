/*
 * Builds a version label of three parts joined by " - ": version name with the code in
 * parentheses, build date as dd.MM.yy, and the Android release with its API level.
 */
package app.ui.util2

import android.os.Build
import app.config2.AppBuildConfig
import java.time.format.DateTimeFormatter

fun buildVersionLabel(appBuildConfig: AppBuildConfig): String =
    listOf(
        "ver. ${appBuildConfig.versionName} (${appBuildConfig.versionCode})",
        appBuildConfig.dateBuilt.format(DateTimeFormatter.ofPattern("dd.MM.yy")),
        versionLabelSuffix()
    ).joinToString(separator = " - ")

/**
 * The Android version the app runs on, e.g. "Android 13 (API 33)".
 */
private fun versionLabelSuffix(): String = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
