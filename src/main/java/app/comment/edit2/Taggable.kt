/*
 * Same tagged-presenter and id and record-type setters, bound to CommentEditView;
 * CommentEditPresenter implements it.
 */
package app.comment.edit2

import app.garnezo.presenter.MedicalDataIdReceiver
import app.garnezo.presenter.RecordTypeReceiver
import app.valrilor.CommentIdSetter
import app.mvp.TaggedPresenter

interface Taggable<View : CommentEditView> : TaggedPresenter<View>, MedicalDataIdReceiver,
        RecordTypeReceiver, CommentIdSetter
