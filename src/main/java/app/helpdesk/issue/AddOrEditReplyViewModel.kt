/*
 * Drives the screen for writing a new reply to an issue or editing an existing one. The reducer
 * keeps the typed text in its own field and stamps it onto every state it returns. Send and edit
 * clicks launch the matching use case, and the outcome comes back into the reducer as ReplySaved
 * or Failed. Attachment changes also come back into the reducer, as FilesChanged, so every
 * item-list change passes through it.
 */
package app.helpdesk.issue

import androidx.lifecycle.viewModelScope
import app.di2.UrlHolder
import app.helpdesk.files.AttachedFilesReducer
import app.helpdesk.files.AttachedFilesReducerImpl
import app.helpdesk.files.asUploadedFilesIds
import app.helpdesk.issues.AddReplyUseCase
import app.helpdesk.issues.EditReplyUseCase
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import app.network2.toReadableMessage
import app.ui.util2.stripHtmlStyle
import files.upload.UploadFileUseCase
import kotlinx.coroutines.launch

class AddOrEditReplyViewModelImpl(
    mode: AddOrEditReplyViewModel.Mode,
    uploadFile: UploadFileUseCase,
    baseUrl: UrlHolder,
    private val issueId: Long,
    private val addReplyUseCase: AddReplyUseCase,
    private val editReplyUseCase: EditReplyUseCase,
    private val replyEventDispatcher: ReplyDeleteListener,
) : AddOrEditReplyViewModel(createItems(mode)),
    Loggable by LoggerFactory.create() {

    /**
     * Uploader events re-enter the reducer as FilesChanged, but upload failures skip the reducer
     * and only emit an error effect.
     */
    private val fileUploader: AttachedFilesReducer = AttachedFilesReducerImpl(
        onInternalEvent = { event -> dispatch(FilesChanged(event)) },
        onUploadFailure = { error -> emit(Effect.ShowError(error.toReadableMessage())) },
        scope = viewModelScope,
        uploadFile = uploadFile,
        baseUrl = baseUrl,
    )

    /**
     * This is declared before reducer so that reducer's text field sees a value: Kotlin runs
     * property initializers in declaration order.
     */
    override val initialText: String = when (mode) {
        Mode.Create -> ""
        is Mode.Edit -> mode.message.stripHtmlStyle()
    }

    override val reducer = object : Reducer {

        var text = initialText

        override fun invoke(state: State, event: Event): State {
            var newState = state

            when (event) {
                is OnTextChanged -> text = event.text.trim()
                // Sends the text from the last OnTextChanged, already trimmed. isSending stays
                // true until ReplySaved or Failed arrives.
                OnSendClicked -> {
                    addReply(text, state.items.asUploadedFilesIds())
                    newState = state.copy(isSending = true)
                }

                is OnEditReplyClicked -> {
                    editReply(event.replyId, text, state.items.asUploadedFilesIds())
                    newState = state.copy(isSending = true)
                }

                is FilesChanged -> {
                    newState = state.copy(items = fileUploader.reduce(state.items, event.change))
                }

                is OnFileEvent -> {
                    newState = state.copy(items = fileUploader.reduce(state.items, event.filesEvent))
                }

                is Failed -> {
                    emit(Effect.ShowError(event.message))
                    newState = state.copy(isSending = false)
                }

                is ReplySaved -> {
                    emit(Effect.Close)
                    // Passes the saved reply's id to the listener; if that is a
                    // ReplyEventDispatcher, the id goes out on replyIds.
                    replyEventDispatcher.onDeleteReply(event.reply.id)
                    newState = state.copy(isSending = false)
                }
            }

            // Even events that leave state unchanged reapply the text, so each returned state
            // carries the latest trimmed input.
            return newState.withDescription(text)
        }
    }

    /**
     * This runs in viewModelScope, so it is cancelled with the view model. Its result reaches
     * state only through dispatch.
     */
    private fun addReply(text: String, files: List<Long>) = viewModelScope.launch {
        val result = addReplyUseCase.addReply(issueId, text, files)
        result.onSuccess { dispatch(ReplySaved(it)) }

        result.onFailure {
            Logger2.error(loggerTag, it, "Failed to add reply with text $text")
            dispatch(Failed(it.toReadableMessage()))
        }
    }

    private fun editReply(replyId: Long, text: String, files: List<Long>) = viewModelScope.launch {
        val result = editReplyUseCase.editReply(issueId, replyId, text, files)
        result.onSuccess { dispatch(ReplySaved(it)) }

        result.onFailure {
            Logger2.error(loggerTag, it, "Failed to edit reply with id $replyId with text $text")
            dispatch(Failed(it.toReadableMessage()))
        }
    }
}
