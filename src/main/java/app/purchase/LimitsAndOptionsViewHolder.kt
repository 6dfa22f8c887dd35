/*
 * Renders one limits-and-options row: a title, a description and the remaining-consultations text,
 * then a list of consultation types built at bind time, each type followed by its specialization
 * names. bind fills the labels and hands the consultations to showOptions. showOptions rebuilds
 * the options container from scratch through addOptionGroup and the two view factories.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.context
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.extensions.layoutInflater
import me.ondoc.patient.data.models.vm.GalraRelLimitsAndOptionsViewModel
import me.ondoc.patient.data.models.vm.GalraRelOptionsViewModel
import programs.R
import app.viewfinder.holderView

class LimitsAndOptionsViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LimitsAndOptionsViewHolder {
            return LimitsAndOptionsViewHolder(inflater.inflate(R.layout.item_program_limits_and_options, parent, false))
        }
    }

    /**
     * Taken once from the item view's context and reused by both view factories.
     */
    private val inflater = context.layoutInflater

    private val titleLabel: TextView by holderView(R.id.iplao_tv_title)
    private val descriptionLabel: TextView by holderView(R.id.iplao_tv_description)
    val optionsRestLabel: TextView by holderView(R.id.iplao_tv_options_rest)
    val optionsContainer: LinearLayout by holderView(R.id.iplao_options_container)

    init {
        titleLabel.setMediumFont()
        descriptionLabel.setBoldFont()
        optionsRestLabel.setBoldFont()
    }

    fun bind(model: GalraRelLimitsAndOptionsViewModel) {
        titleLabel.text = model.getOptionName(context)
        descriptionLabel.text = model.getOptionDescription(context)
        optionsRestLabel.text = model.getAvailableConsultationsText(context)
        showOptions(model.consultations)
    }

    fun showOptions(consultations: List<GalraRelOptionsViewModel>) {
        // Holders are recycled, so the views from the previously bound model are cleared first;
        // without this, options would pile up across binds.
        optionsContainer.removeAllViews()
        for (consultation in consultations) {
            addOptionGroup(consultation)
        }
    }

    fun addOptionGroup(option: GalraRelOptionsViewModel) {
        val specializations = option.specializations
        // A consultation with null or empty specializations adds nothing, not even its type
        // header. For example, consultation A with specializations x and y and consultation B with
        // none give three views: A's header, x and y.
        if (specializations.isNullOrEmpty()) return

        optionsContainer.addView(createConsultationTypeView(option))
        for (s in specializations) {
            optionsContainer.addView(createSpecializationView(s))
        }
    }

    fun createConsultationTypeView(option: GalraRelOptionsViewModel): View {
        // Inflated with the container as parent but not attached, so the container's layout params
        // apply before addView attaches the view.
        val view = inflater.inflate(R.layout.item_program_option_type, optionsContainer, false)

        val typeView = view.findViewById<TextView>(R.id.ipot_tv_type)
        typeView.setCompoundDrawablesWithIntrinsicBounds(option.consultationType.getIcon(typeView.context), null, null, null)
        typeView.text = option.consultationType.getNameType(typeView.context)

        return view
    }

    fun createSpecializationView(specializationName: String): View {
        val view = inflater.inflate(R.layout.item_program_option_specialization, optionsContainer, false)

        val typeView = view.findViewById<TextView>(R.id.ipot_tv_type)
        typeView.text = specializationName

        return view
    }
}
