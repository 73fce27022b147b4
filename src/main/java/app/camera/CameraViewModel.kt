package app.camera

/**
 * What the camera screen does with a recognised plate: open it, or copy it on a long press.
 */
interface CameraViewModel {
    fun onPlateRecognized(input: String)

    fun onTextCopied(input: String): Boolean
}
