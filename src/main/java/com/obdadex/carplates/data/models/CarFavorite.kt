package com.obdadex.carplates.data.models

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

/**
 * The signed-in user's favourite flag and note for a vehicle. The note being edited starts as the
 * saved one; isCommentChanged tells whether they differ.
 */
class CarFavorite : BaseObservable() {
    var isFavorite = false
    var comment: String? = null
        set(value) {
            field = value
            updateCommentChanged()
            // The bindings that show the note re-read it.
            notifyChange()
        }
    private var edited: String? = null

    var commentInEdit: String
        get() = edited ?: comment.orEmpty()
        set(value) {
            edited = value
            updateCommentChanged()
        }

    @Transient
    val isCommentShown = MutableLiveData(false)

    @Transient
    val isCommentChanged = ObservableBoolean()

    /** The note as a recent search's label: its first line, cut to 20 characters. */
    val shortComment: String?
        get() = comment?.lineSequence()?.first()?.takeIf { it.isNotBlank() }
            ?.let { if (it.length > 20) it.take(20) + "…" else it }

    fun toggleCommentShown(shown: Boolean) {
        isCommentShown.value = shown
    }

    private fun updateCommentChanged() {
        isCommentChanged.set(commentInEdit != comment.orEmpty())
    }
}
