/*
 * Binds one comment row: time, author label, mood icon, text and a horizontal strip of attachment
 * views. bind stores the comment id and callbacks first, because both the row click listener and
 * file clicks read them later. A row click reports onSelected with the comment id, while each
 * attachment view reports back through this holder's own onSelected, which is forwarded as
 * onFileClick with the comment id. Every bind step sets visibility explicitly, because the holder
 * is reused for other comments.
 */
package comment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachments.FileViewHolder
import app.attachments.ImageViewHolder
import app.datetime.DateTimeHelper
import app.extensions.getDrawableCompat
import app.extensions.getLayoutInflater
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getContext2
import app.ui.ext.setBoldFont
import app.ui.ext.setGone
import app.ui.ext.setRightMarginRes
import app.ui.ext.setVisible
import app.viewfinder.holderView
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.CommentAuthorModel
import me.ondoc.data.models.CommentModel
import me.ondoc.data.models.FileModel
import common.DimenIds
import common.StringRes

class CommentViewHolder(root: View) : RecyclerView.ViewHolder(root), SelectionCallbacks<Long> {

    val timeView: TextView by holderView(ResourceIds.icom_tv_time)
    val authorView: TextView by holderView(ResourceIds.icom_tv_author)
    val moodView: ImageView by holderView(ResourceIds.icom_iv_mood)
    private val textView: TextView by holderView(ResourceIds.icom_tv_text)

    val scrollView: FrameLayout by holderView(ResourceIds.container_scroll)
    val filesContainer: LinearLayout by holderView(ResourceIds.container)
    private val inflater: LayoutInflater by lazy { getContext2().getLayoutInflater() }

    /**
     * Stays -1 until the first bind and is overwritten on every bind, so clicks always report the
     * comment bound last.
     */
    private var commentId: Long = -1L

    private var callbacks: CommentCallbacks? = null

    /**
     * Created once per holder and reused on every bind; it reads commentId and callbacks when the
     * click happens, not when the listener is attached.
     */
    private val clickListener = View.OnClickListener { callbacks?.onSelected(commentId) }

    init {
        timeView.setBoldFont()
        authorView.setBoldFont()
        textView.setBoldFont()
    }

    fun notifyFileClick(fileId: Long) {
        callbacks?.onFileClick(commentId, fileId)
    }

    /**
     * Attachment holders get this holder as their SelectionCallbacks, so the id they select is
     * treated as a file id, not a comment id.
     */
    override fun onSelected(item: Long) {
        notifyFileClick(item)
    }

    fun bind(model: CommentModel, userId: Long, isDoctor: Boolean, callbacks: CommentCallbacks) {
        commentId = model.id
        this.callbacks = callbacks

        // For a comment written by someone else this is null, so both setOnClickListener calls
        // below clear any listener left from an earlier bind.
        val normClickListener = clickListenerFor(userId, model)

        scrollView.setOnClickListener(normClickListener)
        itemView.setOnClickListener(normClickListener)

        bindTime(model.creationTime)
        bindAuthor(userId, model.createdBy, isDoctor)
        bindMood(model.mood)
        bindText(model.text)
        bindFiles(model.files)
    }

    // Only the comment's own author gets the click listener.
    fun clickListenerFor(userId: Long, model: CommentModel): View.OnClickListener? =
        clickListener.takeIf { userId == model.createdBy?.id }

    private fun bindFiles(files: List<FileModel>?) {
        // The container is cleared first so that attachments from a recycled comment do not pile
        // up. Views are rebuilt on every bind, not reused.
        filesContainer.removeAllViews()
        if (files.isNullOrEmpty()) {
            scrollView.setGone()
        } else {
            files.forEach { file ->
                val viewHolder = if (file.type == "image") {
                    ImageViewHolder.create(inflater, filesContainer).apply {
                        bind(file, this@CommentViewHolder)
                    }
                } else {
                    FileViewHolder.create(inflater, filesContainer).apply {
                        bind(file, this@CommentViewHolder)
                    }
                }
                // Each attachment gets a right margin, so the last one in the strip also has
                // trailing space.
                viewHolder.itemView.setRightMarginRes(DimenIds.margin_default)
                filesContainer.addView(viewHolder.itemView)
            }

            scrollView.setVisible()
        }
    }

    private fun bindMood(mood: String?) {
        val icon = when (mood) {
            "normal" -> getContext2().getDrawableCompat(DrawableIds.ic_mood_normal_small)
            "bad" -> getContext2().getDrawableCompat(DrawableIds.ic_mood_bad_small)
            "good" -> getContext2().getDrawableCompat(DrawableIds.ic_mood_good_small)
            "excellent" -> getContext2().getDrawableCompat(DrawableIds.ic_mood_excellent_small)
            "not-good" -> getContext2().getDrawableCompat(DrawableIds.ic_mood_not_good_small)
            else -> null
        }
        // Visibility depends only on mood being non-null. A value outside the five known moods
        // leaves the view visible with a null drawable.
        moodView.takeIf { mood != null }?.apply {
            setImageDrawable(icon)
            setVisible()
        } ?: moodView.setGone()
    }

    private fun bindText(text: String?) {
        textView.setText(text)
        // Both null and "" count as length 0 and hide the text view.
        textView.setVisible((text?.length ?: 0) != 0)
    }

    fun bindAuthor(userId: Long, author: CommentAuthorModel?, isDoctor: Boolean) {
        when {
            author == null -> authorView.setGone()
            // If the viewer wrote the comment and is a doctor, the row shows the patient label
            // instead of a name. A non-doctor viewer sees their own formatted name.
            userId == author.id -> {
                if (isDoctor) {
                    authorView.setText(StringRes.patient)
                    authorView.setVisible()
                } else {
                    authorView.text = formatAuthorName(author)
                    authorView.setVisible()
                }
            }
            else -> {
                authorView.text = formatAuthorName(author)
                authorView.setVisible()
            }
        }
    }

    fun bindTime(time: Long) {
        timeView.text = DateTimeHelper.formatDotDateTimeMillis(time)
    }

    /**
     * Builds "Surname N.P." from the surname and the first letters of the name and patronymic. For
     * example, surname "Roe" and name "Anna" with no patronymic give "Roe A.", and no surname
     * gives just "A.". If all three fields are null, the result is "".
     */
    fun formatAuthorName(author: CommentAuthorModel): String {
        val initials = buildString {
            val name = author.name.orEmpty()
            val patronymic = author.patronymic.orEmpty()
            if (name.isNotEmpty()) {
                append("${name.first()}.")
            }
            if (patronymic.isNotEmpty()) {
                append("${patronymic.first()}.")
            }
        }
        val lastName = author.surname.orEmpty()
        val personFIO = if (!lastName.isNullOrEmpty()) "$lastName " else ""

        return "$personFIO$initials"
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CommentViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            // The parent is passed only so its layout params apply.
            return CommentViewHolder(inflater.inflate(LayoutIds.item_comment, parent, false))
        }
    }
}
