package app.tags

/** Told when a tag was sent for moderation. */
interface TagAddCallback {
    fun onTagAdded()
}
