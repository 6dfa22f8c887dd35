/*
 * Shows one clinic branch row with an avatar, a name and an address, and marks it as selected
 * through a check box. The row is inflated through the factory, filled by bind, and its checked
 * state changes only through setSelected2. Whether the full or the short address is shown depends
 * on the injected clinic configuration.
 */
package app.appointment.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.ids.Id
import app.ids.Layout2
import app.res.ColorIds
import app.ui.image.loadImage
import app.viewfinder.holderView
import app.widgets.SelectableViewHolder
import app.bootstrap.AppInjector
import me.ondoc.data.models.local.LocalClinicBranchModel
import me.ondoc.platform.config.ClinicConfig
import resources.DrawableRes

class ClinicBranchViewHolder private constructor(
        root: View
) : SelectableViewHolder<LocalClinicBranchModel>(root) {

    private val avatarView by holderView<ImageView>(Id.icb_iv_avatar)
    private val nameView by holderView<TextView>(Id.icb_tv_clinic_name)
    private val addressView by holderView<TextView>(Id.icb_tv_clinic_address)
    /**
     * Left public so that owners of the row can reach the check box directly.
     */
    val checkView by holderView<CheckBox>(Id.icb_cb_cheked)

    /**
     * Starts as an empty model until bind replaces it.
     */
    override var model = LocalClinicBranchModel()
    private val selectionResId = ColorIds.item_selection

    /**
     * The configuration is resolved on first use, which is normally the first bind.
     */
    val clinicConfig: ClinicConfig by lazy { AppInjector.clinicConfig() }

    init {
        // The box does not take clicks, so a tap goes to the row and the check state follows
        // setSelected2 alone.
        checkView.isClickable = false
    }

    companion object {

        fun create(
                inflater: LayoutInflater,
                parent: ViewGroup
        ): ClinicBranchViewHolder {

            val view = inflater.inflate(Layout2.item_clinic_branch, parent, false)
            return ClinicBranchViewHolder(view)
        }
    }

    private fun loadAvatar(uri: String?) = avatarView.loadImage(uri, DrawableRes.ic_stub_clinic_new)

    private fun setName(name: String?) {

        nameView.text = name
    }

    private fun setAddress(address: String?) {

        addressView.text = address
    }

    override val selectedBackground: Int get() = selectionResId

    override fun setSelected2(isSelected: Boolean) {

        // When the selection background is -1, the check box is left as it is.
        if (selectedBackground == -1) return

        checkView.isChecked = isSelected
    }

    fun bind(model: LocalClinicBranchModel) {

        this.model = model

        loadAvatar(model.imageUrl)
        setName(model.name)
        // For example, with showShortAddress set to true the row shows addressShort, and otherwise
        // it shows the full address.
        setAddress(if (clinicConfig.showShortAddress) model.addressShort else model.address)
    }
}
