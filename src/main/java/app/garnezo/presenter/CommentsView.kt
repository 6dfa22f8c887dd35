/*
 * Shows a record's comment count and its loading progress with an optional error. It also opens
 * the comments for a record type and data id.
 */
package app.garnezo.presenter

import app.mvp.CaptchaView
import me.ondoc.data.models.MedRecordType

interface CommentsView : CaptchaView {

    fun setCommentsCount(count: Int)

    fun onCommentsCountProgress(isInProgress: Boolean, error: Throwable? = null)

    fun openComments(type: MedRecordType, medicalDataId: Long)
}
