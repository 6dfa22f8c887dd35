/*
 * Declares the contract for a call connection: connecting, stopping and destroying it, building
 * its service intent, and reading room and patient data.
 */
package app.socket

import android.content.Intent
import me.ondoc.data.models.PatientModel

interface CallConnection {

    fun connect()

    fun stop()

    fun destroy()

    fun createServiceIntent(): Intent

    fun getRoomIdFromIntent(intent: Intent?): Long

    fun getPatientFromIntent(intent: Intent?): PatientModel?

    fun getRoomTitle(roomId: Long): String?
}
