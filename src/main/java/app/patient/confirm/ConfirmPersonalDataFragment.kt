/*
 * Reuses the name screen's flow on a different layout, overriding the three name inputs with this
 * layout's ids.
 */
package app.patient.confirm

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.ui.ext.setMediumFont
import app.viewfinder.bindView
import registration.R

class ConfirmPersonalDataFragment : ConfirmNameFragment() {

    override val layoutResId = R.layout.fragment_confirm_personal_data

    private val titleView: TextView by bindView(android.R.id.title)
    val nextButton: Button by bindView(R.id.fcpd_btn_next)
    override val firstNameView: EditText by bindView(R.id.fcpd_et_first_name)
    override val lastNameView: EditText by bindView(R.id.fcpd_et_last_name)
    override val patronymicNameView: EditText by bindView(R.id.fcpd_et_patronymic_name)

    /**
     * Runs from the base onViewCreated, so this is where the title is styled and the next button
     * is set to submit through reload.
     */
    override fun bindSexButton() {
        super.bindSexButton()
        titleView.setMediumFont()
        nextButton.setOnClickListener { reload() }
    }

}
