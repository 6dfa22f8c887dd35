/*
 * Joins the tagged-presenter contract with setters for medical data id, comment id and record
 * type, for presenters bound to a CommentRemoveView.
 */
package app.comment.edit2

import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.RecordTypeReceiver
import app.valrilor.CommentIdSetter
import app.mvp.TaggedPresenter

interface RemoveCommentTaggable<View : CommentRemoveView> : TaggedPresenter<View>,
        MedicalDataIdReceiver, CommentIdSetter, RecordTypeReceiver
