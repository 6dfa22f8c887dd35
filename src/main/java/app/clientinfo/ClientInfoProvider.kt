/*
 * Builds a LiveKit ClientInfo protobuf that marks this app as an Android client, filling OS
 * version and a trimmed "manufacturer model" string from Build, with null fields becoming empty
 * strings.
 */
@file:JvmName("ClientInfoProvider")

package app.clientinfo

import android.os.Build
import livekit.LivekitModels

fun buildClientInfo(): LivekitModels.ClientInfo =
    LivekitModels.ClientInfo.newBuilder().also { builder ->
        builder.setSdk(LivekitModels.ClientInfo.SDK.ANDROID)
        builder.setVersion("1.1.0")
        builder.setOs("android")
        builder.setOsVersion(Build.VERSION.RELEASE ?: "")
        builder.setDeviceModel(
            "${Build.MANUFACTURER ?: ""} ${Build.MODEL ?: ""}".trim()
        )
    }.build()
