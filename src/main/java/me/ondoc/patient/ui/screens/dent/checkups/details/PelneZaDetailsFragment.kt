/*
 * Shows a dental checkup record, with the teeth either drawn on a dental card ("schema") or listed
 * as rows ("table"), switched by two tabs. The presenter pushes data in through view callbacks
 * such as setTeeth, and button clicks, tooth taps and the edit action go back to presenter
 * delegates. currentMode is restored in onCreate before onViewCreated uses it to preselect a tab,
 * and it is saved in onSaveInstanceState. updateContent draws the current mode, and the
 * teethApplied and tableFilled flags stop each mode from binding the same teeth list twice.
 */
package me.ondoc.patient.ui.screens.dent.checkups.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.viewfinder.fragmentView
import app.resources2.LayoutIds
import resources.Layouts
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.utils.EmptyTabSelectedListener
import app.view.childrenSequence
import app.koin2.getKoinScope
import app.bootstrap.DependencyAccess
import app.user.UserIdSource
import app.pelneza.PelneZaDetailsPresenter
import app.mvp.pelneza.PelneZaContractView
import app.mvp.MvpPresenter
import app.medrecord.allergy.MedRecordDetailsFragment
import app.garnezo.presenter.DigitalSignatureView
import app.filedownload.FileDownloadView
import auth.presenter.LogoutAware
import analytics.Analytics
import medrecord.ui.MedRecordAdapterCallbacks
import teeth.ui.ToothNumberCallback
import teeth.ui.ToothBottomSheetFragment
import dent.tooth.ToothViewHolder
import strings.StringRes
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.ToothModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.patient.ui.screens.dent.card.DentalCardView
import me.ondoc.patient.ui.screens.medicine.details.MedicineDetailsActivity
import me.ondoc.platform.ui.widgets.AddCommentsView
import me.ondoc.platform.ui.widgets.MedRecordConnectionsView

internal class PelneZaDetailsFragment : MedRecordDetailsFragment(),
    View.OnClickListener, ToothNumberCallback, PelneZaContractView,
    DigitalSignatureView,
    FileDownloadView,
    LogoutAware {

    private val tabs          by fragmentView<TabLayout>(LayoutIds.fdcd_tabs)
    private val dentalCardView    by fragmentView<DentalCardView>(LayoutIds.fdcd_dental_card)
    private val dentalLegendView  by fragmentView<View>(LayoutIds.tooth_condition_root)
    private val dentalTableView   by fragmentView<LinearLayout>(LayoutIds.fdcd_container_table)
    override val diagnosisHeaderView by fragmentView<TextView>(LayoutIds.fdcd_tv_diagnosis_title)
    override val diagnosisView by fragmentView<TextView>(LayoutIds.fdcd_tv_diagnosis)
    override val mkbView by fragmentView<TextView>(LayoutIds.fdced_tv_mkb)
    override val digitalSignatureContainer by fragmentView<FrameLayout>(LayoutIds.fdcd_digital_signature_container)
    override val connectionsView by fragmentView<MedRecordConnectionsView>(LayoutIds.fdcd_mrcv_treatment_plans)
    private val medicamentsView by fragmentView<MedRecordConnectionsView>(LayoutIds.fdcd_mrcv_medicaments)
    override val filesLabelView by fragmentView<TextView>(LayoutIds.fdcd_tv_documents_title)
    override val filesRecyclerView by fragmentView<RecyclerView>(LayoutIds.fdcd_rv_images)
    private val additionalInfoButton by fragmentView<Button>(LayoutIds.fdcd_btn_additional_info)
    private val moreInfoButton by fragmentView<Button>(LayoutIds.fdcd_btn_more_info)
    override val commentsView by fragmentView<AddCommentsView>(LayoutIds.fdcd_acv_comments)

    /**
     * Either "schema" or "table"; any other value makes updateContent do nothing.
     */
    private var currentMode: String = "schema"

    override val titleRes: Int = StringRes.quick_filter_doctor_dentist

    override val layoutId: Int
        get() = Layouts.fragment_dental_checkup_details

    override lateinit var presenter: PelneZaDetailsPresenter
    /**
     * Exposes the presenter as the generic presenter type; because presenter is lateinit, reading
     * this before initPresenter has run throws.
     */
    val presenterPlaceholder: MvpPresenter<*> get() = presenter

    override fun initPresenter() {
        // Builds the presenter from the user id source in the Koin scope and two stores from
        // DependencyAccess.
        presenter = PelneZaDetailsPresenter(
                userLoggedIdProvider = getKoinScope().get<UserIdSource>(),
                usecases = DependencyAccess.settingsStore,
                processor = DependencyAccess.sessionStore
        )
    }

    override fun onCheckupSelected(checkupId: Long) {
        // Opens the additional info screen, passing the chosen checkup id as its medical data id
        // extra.
        PelneZaAdditionalInfoActivity.start(
                requireActivity(),
                checkupId
        )
    }

    override fun showAdditionalInfo(hasAdditionalInfo: Boolean) {
        additionalInfoButton.setVisible(hasAdditionalInfo)
    }

    override fun showMedRecord(medicalDataId: Long, medRecordId: Long) {
        // Opens the extra details screen, not PelneZaDetailsActivity, for the linked record.
        PelneZaExtraDetailsActivity.start(
                requireActivity(),
                medicalDataId,
                medRecordId
        )
    }

    override fun setTooth(tooth: ToothModel) {
        val numberFragment =  ToothBottomSheetFragment.newInstance(tooth, false)
        // The sheet is shown through childFragmentManager, so it is tied to this fragment.
        numberFragment.show(childFragmentManager, "tooth_details_dialog_fragment_tag")
    }

    override fun setTeeth(teeth: List<ToothModel>) {
        // Clearing both flags makes the next updateContent rebind the new list in the current
        // mode; the other mode rebinds when its tab is next selected.
        this.teeth = teeth
        teethApplied = false
        tableFilled = false
        updateContent()
    }

    private var teeth: List<ToothModel> = emptyList()

    override fun setMedRecordConnections(isAvailable: Boolean, medicalRecordConnections: List<LocalGarneZoRecordModel>) {
        // Items are set even when the view stays hidden; it is shown only when it is available and
        // there is at least one connection.
        medicamentsView.setItems(medicalRecordConnections)
        medicamentsView.setVisible(isAvailable && medicalRecordConnections.isNotEmpty())
    }

    /**
     * teethApplied is true once the dental card holds the current teeth, and tableFilled is true
     * once the table rows hold them.
     */
    private var teethApplied: Boolean  = false
    private var tableFilled : Boolean = false

    /**
     * Synchronized on this fragment, so two calls never run their flag checks and view changes at
     * the same time.
     */
    @Synchronized
    private fun updateContent() {
        when (currentMode) {
            "schema" -> {
                dentalCardView
                        .apply {
                            // Returning to the schema tab skips setTeethData when the card already
                            // holds this list.
                            if (!teethApplied) {
                                setTeethData(teeth)
                                teethApplied = true
                            }
                        }
                        .setVisible()
                dentalLegendView.setVisible()
                dentalTableView.setGone()
            }

            "table" -> {
                // An empty list clears any existing rows; with no rows and no teeth nothing is
                // done and tableFilled stays false until a non-empty list arrives.
                if (teeth.isNotEmpty() || dentalTableView.childCount > 0) {
                    dentalTableView
                            .apply {
                                if (!tableFilled) {
                                    // Reuse existing rows and drop the surplus ones
                                    val cnt = teeth.size
                                    val old = this@apply.childCount
                                    if (cnt < old) removeViews(cnt, old - cnt)
                                    teeth.forEachIndexed { id, tooth ->
                                        val holder = getChildAt(id)?.tag as ToothViewHolder? ?: ToothViewHolder.create(layoutInflater, this).also {
                                            addView(it.itemView)
                                            it.itemView.tag = it
                                        }
                                        holder.bind(tooth)
                                    }
                                    invalidate()
                                    tableFilled = true
                                }
                            }
                }
                // Card and legend are hidden even when the branch above did nothing, so the table
                // is what shows.
                dentalCardView.setGone()
                dentalLegendView.setGone()
                dentalTableView.setVisible()
            }
        }
    }

    /**
     * This callback and the signature and file callbacks below only forward to the matching
     * presenter delegate.
     */
    override fun openDocument(documentId: Long) {
        presenter.pelneZaDetailsDelegate.openDocument(documentId)
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        presenter.digitalSignatureDelegate.loadValidateUrl(digitalSignatureId)
    }

    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }

    override fun onClick(v: View) {
        // Both buttons register this fragment as their listener in onViewCreated; clicks on other
        // ids are ignored.
        when (v.id) {
            LayoutIds.fdcd_btn_additional_info -> {
                presenter.pelneZaDetailsDelegate.onCreateRecordClicked()
            }

            LayoutIds.fdcd_btn_more_info -> {
                presenter.pelneZaDetailsDelegate.onLinkedRecordClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "schema" on a fresh start; onViewCreated uses the restored value to
        // preselect the table tab.
        currentMode = savedInstanceState?.getString("SWITCH_STATE_OUT_STATE") ?: "schema"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            LayoutIds.action_edit -> {
                presenter.pelneZaDetailsDelegate.openMedRecordDetails()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reloads the record through the presenter and separately refreshes the comment count.
     */
    override fun onRefresh() {
        presenter.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Stored under the same key that onCreate reads.
        bundle.putString("SWITCH_STATE_OUT_STATE", currentMode)
    }

    override fun onStop() {
        super.onStop()
        dentalCardView.destroyDrawingCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        additionalInfoButton.setOnClickListener(this)

        // Taps on medicament connections open the medicine details screen directly, without going
        // through the presenter.
        medicamentsView.setCallbacks(object : MedRecordAdapterCallbacks {
            override fun onSelected(info: Long) {
                MedicineDetailsActivity.start(activity!!, info)
            }

            override fun onRecordSelected(medicalDataId: Long, medicalRecordId: Long, medRecordType: MedRecordType) {
                MedicineDetailsActivity.start(activity!!, medicalDataId, medRecordId = medicalRecordId)
            }
        })
        dentalCardView.setOnToothClickListener(this)
        tabs.getTabAt(0)?.text = getString(StringRes.schema).uppercase()
        tabs.getTabAt(1)?.text = getString(StringRes.table).uppercase()
        tabs.addOnTabSelectedListener(object : EmptyTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Dim every tab except the selected one
                val tabLayout = tabs.getChildAt(0) as ViewGroup
                tabLayout.childrenSequence().forEachIndexed { id, view ->
                    view.alpha = if (id == tabs.selectedTabPosition) 1.0f else 0.5f
                }

                // Position 0 is the schema tab, and every other position maps to table.
                currentMode = if (tab.position == 0) "schema" else "table"
                updateContent()
            }
        })
        val viewsGReborn = tabs.getChildAt(0) as ViewGroup
        // The listener runs only when the selection changes, so the second tab is dimmed here by
        // hand to match the default selection of the first.
        viewsGReborn.getChildAt(1).alpha = 0.5f
        // Selecting the tab fires the listener, which dims the first tab and calls updateContent
        // in table mode.
        if (currentMode == "table") tabs.getTabAt(1)?.select()
        moreInfoButton.setOnClickListener(this)

        // Logs a screen view with a fixed note type each time the view is created.
        Analytics.trackEvent("Note screen view", mapOf(
            "note type" to "Стоматология"
        ))
    }

    override fun onSelected(info: Long) {
        // Selections reported to this fragment go to the presenter as a medical data id.
        presenter.pelneZaDetailsDelegate.onMedicalDataIdReceived(info)
    }

    override fun onNumber(number: Long) {
        presenter.pelneZaDetailsDelegate.onToothSelected(number)
    }
}
