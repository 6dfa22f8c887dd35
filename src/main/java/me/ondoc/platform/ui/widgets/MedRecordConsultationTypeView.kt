package me.ondoc.platform.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Label with a record's consultation type and, when known, the service name after it; hidden when
 * both are empty.
 */
class MedRecordConsultationTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setConsultationType(consultationType: String?, serviceName: String?) {
        text = listOf(consultationType, serviceName).filterNot { it.isNullOrBlank() }.joinToString(", ")
        visibility = if (text.isEmpty()) GONE else VISIBLE
    }
}
