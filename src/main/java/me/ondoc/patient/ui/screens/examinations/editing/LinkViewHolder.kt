/*
 * Wraps one editable link row that has a delete button. LinksOnDocumentsView creates the row,
 * binds a link together with itself as the callback, and later reads the URL and asks the row to
 * validate it. A delete click hands this holder back through the callback. Any text change clears
 * the error left by a failed check.
 */
package me.ondoc.patient.ui.screens.examinations.editing

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import app.examination.delegates.ExaminationHolderBinder
import me.ondoc.data.models.local.LocalLinkModel
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import strings.StringRes
import app.viewfinder.holderView
import app.ui.ext.getString

class LinkViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): LinkViewHolder {
            return LinkViewHolder(
                inflater.inflate(LayoutIds.item_link_field, parent, false)
            )
        }

    }


    private val deleteView: View by holderView(ResourceIds.ilf_iv_delete)
    private val linkView: AppCompatEditText by holderView(ResourceIds.ilf_et_link)
    private val linkContainer: TextInputLayout by holderView(ResourceIds.ilf_container_link)

    private var listener: ExaminationHolderBinder? = null

    private val deleteClickListener = View.OnClickListener {
        listener?.bind(this)
    }

    init {
        deleteView.setOnClickListener(deleteClickListener)

        linkView.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                linkContainer.isErrorEnabled = false
                linkContainer.error = null
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // Every row is inflated from the same layout and so has the same view id. With state
        // saving off, rows cannot restore text over one another; bind sets the text instead.
        linkView.isSaveEnabled = false
    }

    fun bind(link: LocalLinkModel?, callbacks: ExaminationHolderBinder) {
        listener = callbacks
        linkView.setText(link?.url.orEmpty())
    }

    fun getUrl(): String {
        return linkView.text.toString()
    }

    fun isLinkValid(): Boolean = try {
        val urlToCheck = linkView.text.toString()
        val hasProtocol = urlToCheck.startsWith("https://", true)
                || urlToCheck.startsWith("http://", true)

        val valid = hasProtocol && Patterns.WEB_URL.matcher(urlToCheck).matches()
        if (!valid) {
            showError()
        }

        valid
    } catch (ignore: Exception) {
        showError()
        false
    }

    /**
     * The default message comes from a string resource, while setLinksErrors passes its own text.
     */
    fun showError(errorMsg: String = getString(StringRes.error_examination_invalid_link)) {
        linkContainer.isErrorEnabled = true
        linkContainer.error = errorMsg
    }

}
