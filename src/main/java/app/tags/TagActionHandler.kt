package app.tags

import com.obdadex.carplates.data.models.Tag

/** Handles a tap on a tag chip. */
interface TagActionHandler {
    fun onTagClick(tag: Tag)
}
