/*
 * Shows a loyalty card header, made of the card image, points, a get-card button and an about
 * button, above a paged certificate list, both inside a NestedScrollView. The list's own nested
 * scrolling is turned off, so the next page is requested from the outer scroll view's listener.
 * initPresenter builds a presenter whose list delegate supplies the data and receives selections,
 * while its loyalty card delegate handles the two buttons and reloads on refresh. The presenter
 * then calls back into the view methods here to show points, the card image and dialogs, or to
 * start activities.
 */
package app.certificates

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.bootstrap.DependencyAccess
import app.extensions.getDimensionPixelSize
import app.koin2.getKoinScope
import app.layouts.ItemLayoutRes
import app.loyalty.LoyaltyCardView
import app.loyalty2.LoyaltyCardSendFragment
import app.mvp.Loadable
import app.res.DrawableIds
import app.res.ElevationDimens
import app.resources.DimenIds
import app.resources.PluralRes
import app.resources.StringRes
import app.resources4.DrawableRes
import app.resources4.IdRes
import app.resources4.LayoutRes
import app.ui.RecyclerListFragment
import app.ui.ext.setPaddingBottom
import app.ui.ext.setPaddingTop
import app.ui.ext.setVisible
import app.ui.image.loadRoundedImage
import app.ui.scroll.canScroll
import app.ui.scroll.spacing
import app.viewfinder.fragmentView
import app.vouchers.CertificateView
import auth.presenter.LogoutAware
import dialogs.MessageDialogFragment
import me.ondoc.data.models.FileModel
import me.ondoc.data.wrappers.CertificateModelWrapper
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.ui.screens.loyaltyprogram.card.LoyaltyProgramInfoActivity
import me.ondoc.patient.ui.screens.loyaltyprogram.details.CertificateDetailsActivity

class CertificatesFragment : RecyclerListFragment<CertificateModelWrapper, Long, CertificateAdapter>(), CertificateView, LoyaltyCardView,
    LogoutAware, CertificateCallbacks, View.OnClickListener {

    private val nestedScrollView: NestedScrollView by fragmentView(IdRes.container_scroll)

    val cardImage: ImageView by fragmentView(IdRes.vlp_iv_card)
    val pointsLabel: TextView by fragmentView(IdRes.vlp_tv_points)
    val getCardButton: Button by fragmentView(IdRes.vlp_btn_get_card)
    val infoButton: TextView by fragmentView(IdRes.vlp_btn_about)

    val emptyTitleView: TextView by fragmentView(android.R.id.text1)
    val emptyIconView: ImageView by fragmentView(android.R.id.icon)

    override lateinit var presenter: CertificatesPresenter

    /**
     * Requests the next page when scrolling down comes near the bottom. The threshold is the last
     * child's height, minus the viewport height, minus ten list spacings. For example, with a
     * 3000px child, a 1000px viewport and a spacing of 8, the threshold is 1920. The page also
     * requires that loading is enabled, nothing is loading or blocked, and the list can scroll.
     */
    private fun onScrollChanged(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val list = recyclerView ?: return
        // Guards against a scroll view with no children.
        if (v?.getChildAt(v.childCount - 1) != null) {
            if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight - list.spacing * 10) &&
                scrollY > oldScrollY && isLoadMoreEnabled && !isLoading && !isPagingBlocked &&
                list.canScroll()
            ) {

                loadNextPage()
            }
        }
    }

    override fun showNoTier() {
        // The fixed tag names the dialog in the child fragment manager.
        MessageDialogFragment.newInstance(StringRes.empty_card_title, StringRes.empty_card_description)
            .show(childFragmentManager, "empty_card_dialog_fragment_tag")
    }

    override val layoutResId: Int get() {
        return ItemLayoutRes.empty_view_with_image
    }

    override fun getDataSource(): Loadable<CertificateModelWrapper, *> =
        presenter.certificatesListDelegate

    override fun showPoints(points: Int) {
        // The count picks the plural form and is also the format argument.
        pointsLabel.text = resources.getQuantityString(PluralRes.label_points_formatted, points, points)
    }

    override val layoutId: Int get() {
       return LayoutRes.fragment_certificates
    }

    /**
     * Paging is attached to the outer scroll view instead of the list, because the list does not
     * scroll on its own.
     */
    override fun setupPaging() {
        nestedScrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    override fun openCertificate(certificateId: Long) {
        CertificateDetailsActivity.start(requireActivity(), certificateId, -1L)
    }

    override fun showLoading() {
        LoyaltyProgramInfoActivity.start(requireActivity())
    }

    override fun showCanGet(canGet: Boolean) {
        getCardButton.setVisible(canGet)
    }

    override fun createAdapter(): CertificateAdapter {
        return CertificateAdapter(requireContext(), this)
    }

    override fun initPresenter() {
        // The session store is passed positionally as the fourth parameter, processor, which is
        // shared by all three delegates.
        presenter = CertificatesPresenter(
            userLoggedIdProvider = getKoinScope(this).get(),
            usecases = DependencyAccess.getSettingsStore(),
            customUsecases = getKoinScope(this).get(),
            DependencyAccess.getSessionStore()
        )
    }

    override fun showCardImage(image: String) {
        LoyaltyCardSendFragment.newInstance(image).show(childFragmentManager, null)
    }

    fun selectCertificate(certificateId: Long) {
        // Selection is forwarded to the list delegate, which owns the certificate list.
        presenter.certificatesListDelegate.select(certificateId)
    }

    override fun onClick(v: View) {
        // Only the get-card and about buttons are dispatched, and clicks on any other view are
        // ignored.
        when(v.id) {
            IdRes.vlp_btn_get_card -> {
                presenter.loyaltyCardDelegate.onGetCardClicked()
            }
            IdRes.vlp_btn_about -> {
                presenter.loyaltyCardDelegate.onInfoClicked()
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // After the base refresh, the loyalty card delegate is reloaded as well.
        presenter.loyaltyCardDelegate.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emptyText = view.findViewById<TextView>(android.R.id.text1)
        emptyText.setText(StringRes.not_found)
        recyclerView?.setPaddingBottom(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        recyclerView?.setPaddingTop(resources.getDimensionPixelSize(ElevationDimens.padding_button_bordered))
        // This lets the list scroll as part of the NestedScrollView, which is what onScrollChanged
        // measures.
        recyclerView?.isNestedScrollingEnabled = false
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        getCardButton.setOnClickListener(this)
        infoButton.setOnClickListener(this)
        emptyIconView.setImageResource(DrawableRes.ic_loyalty_validity)
        emptyTitleView.setText(StringRes.loyalty_list_placeholder)
        Analytics.logEvent("Privilege program screen view")
    }

    override fun showCardFile(image: FileModel?) {
        cardImage.loadRoundedImage(image?.getThumbUri(), DrawableIds.image_stub, requireContext().getDimensionPixelSize(DimenIds.margin_half))
    }

    /**
     * The list is drawn without item decorations.
     */
    override fun createItemDecorations(): List<RecyclerView.ItemDecoration> = emptyList()

    /**
     * Row selections are routed into the list delegate through selectCertificate.
     */
    override fun onSelected(selected: Long) = selectCertificate(selected)

}
