/*
 * Declares access to the current patient model and an export of a user's data into a target
 * directory, besides the inherited CountProvider members.
 */
package app.realm.cache

import android.content.ContentResolver
import io.reactivex.Flowable
import java.io.File
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.local.LocalPatientUserModel

interface PatientRepository : CountProvider {

    fun getPatient(): Flowable<PatientModel>

    fun exportPatientData(
        userId: Long,
        user: LocalPatientUserModel,
        targetDir: File,
        contentResolver: ContentResolver
    ): Flowable<Long>
}
