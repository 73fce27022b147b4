package app.ui

/** A view's padding as it was when its insets listener was set. */
data class RelativePadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** A view's margins as they were when its insets listener was set. */
data class RelativeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
