/*
 * Shows one allergy record (allergen, reaction, date, files, comments, source), with each view
 * bound by resource id through fragmentView. It builds an AllergyDetailsPresenter from the Koin
 * scope and the settings and session stores. User actions such as selecting a record, the edit
 * menu item, refresh and file selection are passed to the presenter's allergy delegate or its
 * file-download delegate.
 */
package app.medrecord.allergy

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.common.StringRes
import app.filedownload.FileDownloadView
import app.koin2.getKoinScope
import app.mvp.MvpPresenter
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.bootstrap.getSessionStore
import app.bootstrap.getSettingsStore
import app.ui.ext.setTextOrHide
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import allergy2.AllergyView
import me.ondoc.platform.ui.widgets.AddCommentsView

class AllergyDetailsFragment :
    MedRecordDetailsFragment(),
    AllergyView,
    FileDownloadView,
    LogoutAware {

    val medRecordType = StringRes.medrecord_type_allergy

    val allergenLabel by fragmentView<TextView>(ResourceIds.fad_tv_allergen)

    val reactionLabel by fragmentView<TextView>(ResourceIds.fad_tv_reaction)

    override val dateView by fragmentView<TextView>(ResourceIds.fad_tv_clinic_date)

    override val medRecordContainer by fragmentView<LinearLayout>(ResourceIds.fad_container_clinic_doctor)

    override val digitalSignatureContainer by fragmentView<FrameLayout>(ResourceIds.fad_digital_signature_container)
    override val filesRecyclerView by fragmentView<RecyclerView>(ResourceIds.fad_rv_images)

    override val filesLabelView by fragmentView<TextView>(ResourceIds.fad_tv_documents_title)

    override val commentsView by fragmentView<AddCommentsView>(ResourceIds.fad_acv_comments)

    override val sourceView by fragmentView<TextView>(ResourceIds.fad_tv_consultation_source)

    override val layoutId: Int
        get() = LayoutIds.fragment_allergy_details

    /**
     * Assigned only in createPresenter; any access before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: AllergyDetailsPresenter

    /**
     * Exposes the same presenter instance, typed as a star-projected MvpPresenter.
     */
    val mvpPresenter: MvpPresenter<*>
        get() = presenter

    /**
     * The stores and the Koin user id source are looked up at call time, so this must run while
     * the fragment can reach its Koin scope and the bootstrap stores.
     */
    override fun createPresenter() {
        presenter = AllergyDetailsPresenter(
            userLoggedIdProvider = getKoinScope().get(),
            usecases = getSettingsStore(),
            processor = getSessionStore()
        )
    }

    override fun openDocument(documentId: Long) {
    }

    override fun openDigitalSignature(digitalSignatureId: Long) {
        // NOOP
    }

    fun onAllergySelected(allergyId: Long) {
        presenter.allergyDetailsDelegate.showRecordFiles(allergyId)
    }

    /**
     * The allergen label goes through setTextOrHide, but the reaction label always gets text: a
     * null reaction shows the empty-list allergy subtitle instead.
     */
    override fun showAllergen(allergen: String?, reaction: String?) {
        allergenLabel.setTextOrHide(allergen)
        reactionLabel.text = reaction ?: getString(StringRes.empty_list_subtitle_med_record_type_allergy)
    }

    /**
     * Only the edit action is handled here; it opens the record details through the delegate and
     * returns true to consume the event, and every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == ResourceIds.action_edit) {
            presenter.allergyDetailsDelegate.openMedRecordDetails()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The selected id is treated as an allergy id and leads to showing that record's files.
     */
    override fun onSelected(selectionId: Long) {
        onAllergySelected(selectionId as Long)
    }

    /**
     * Reloads the record details through the delegate and, as a separate step, the comment count
     * in commentsView.
     */
    override fun onRefresh() {
        presenter.allergyDetailsDelegate.requestMedDataDetails()
        commentsView.refreshCommentsCount()
    }

    /**
     * Logs a screen-view event each time the view is created, including re-creation after a
     * configuration change, with a fixed note type value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent(
            name = "Note screen view",
            params = mapOf(
                "note type" to "Аллергии"
            )
        )
    }

    /**
     * Passes the selected record id and its file ids straight to the download delegate.
     */
    override fun setSelectedFiles(selectedId: Long, fileIds: LongArray) {
        presenter.fileHandlerDelegate.downloadImage(selectedId, fileIds)
    }
}
