/*
 * Screen showing one clinic group's profile: avatar, name, address or branch count,
 * specializations and description. onCreate reads the company id from the arguments and hands it
 * to the presenter's clinic group delegate, which drives the ClinicGroupView methods here.
 * onRefresh asks that same delegate to load again. Fonts are applied in onViewCreated, once the
 * views exist.
 */
package app.company.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.logging.Logger2
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.BaseFragment
import app.ui.ext.setBoldFont
import app.ui.ext.setRegularFont
import app.ui.image.loadImage
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import clinic.ClinicGroupView
import common.DrawableRes
import common.PluralRes
import common.StringRes

class CompanyDetailsFragment : BaseFragment(), ClinicGroupView, LogoutAware {

  private val avatarView: ImageView by fragmentView(ResourceIds.fcd_iv_avatar)
  private val nameView: TextView by fragmentView(ResourceIds.fcd_tv_clinic_name)
  private val addressView: TextView by fragmentView(ResourceIds.fcd_tv_clinic_address)
  private val specializationsLabel: TextView by fragmentView(ResourceIds.fcd_tv_specializations)
  private val descriptionView: TextView by fragmentView(ResourceIds.fcd_tv_about)

  override val titleRes: Int = StringRes.title_screen_company
  override val layoutId: Int
    get() = LayoutIds.fragment_company_details
  /**
   * This is lateinit, so reading it before initPresenter assigns it throws.
   */
  override lateinit var presenter: CompanyDetailsPresenter

  override fun initPresenter() {
    presenter =
        CompanyDetailsPresenter(DependencyAccess.settingsStore, DependencyAccess.sessionStore)
  }

  override fun showSpecializations(specializations: List<String>) {
    // One specialization goes on each line, and an empty list leaves the label empty.
    specializationsLabel.text = specializations.joinToString("\n")
  }

  override fun showImage(image: String?) {
    avatarView.loadImage(image, DrawableRes.ic_stub_clinic_new)
  }

  override fun showDescription(description: String?) {
    descriptionView.text = description
  }

  override fun setName(name: String?) {
    nameView.text = name
  }

  override fun showAddress(address: String?, branchCount: Int) {
    // Exactly one branch shows the street address. Any other count, such as 0 or 4, shows the
    // plural branches string with that count formatted in.
    if (branchCount == 1) {
      addressView.text = address
    } else {
      addressView.text =
          resources.getQuantityString(
              PluralRes.branches, branchCount, branchCount)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Falls back to -1 when the fragment has no arguments or the key is missing.
    val companyId = arguments?.getLong("extra::company_id", -1L) ?: -1L
    if (logEnabled) Logger2.d(loggerTag, "Showing company's profile for $companyId")
    presenter.companyDetailsDelegate.setCompanyId(companyId)
  }

  fun onRefresh() {
    // Reloads through the same delegate that received the id in onCreate.
    presenter.companyDetailsDelegate.loadClinicGroup()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    nameView.setBoldFont()
    specializationsLabel.setBoldFont()
    addressView.setRegularFont()
    descriptionView.setBoldFont()
  }
}
