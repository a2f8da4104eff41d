/*
 * Works out how an image is scaled and positioned inside a view for each ImageView.ScaleType.
 * computeFit writes the result into privately set properties that callers read afterwards, and
 * each call starts from reset() unless a size is zero.
 */
package app.image.scale

import android.widget.ImageView

class ImageScaler {

    /**
     * Top-left of the scaled image in view coordinates, negative when the image overflows, as in
     * CENTER_CROP.
     */
    var offsetX = 0f
        private set
    var offsetY = 0f
        private set
    var scaleX = 1f
        private set
    var scaleY = 1f
        private set
    /**
     * True when the scale comes from viewWidth / imageWidth, and in FIT_XY when that factor is the
     * larger one.
     */
    var fitWidth = false
        private set


    /**
     * Computes the scale and offset that place an image of the given size inside a view
     * according to [scaleType]. Does nothing if any dimension is zero.
     */
    fun computeFit(viewWidth: Float, viewHeight: Float, imageWidth: Float, imageHeight: Float, scaleType: ImageView.ScaleType) {
        // Keeps the previous results and avoids dividing by zero below.
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) return

        // Several branches set only one offset and rely on the other being zero.
        reset()

        val dx = (viewWidth - imageWidth) / 2f
        val dy = (viewHeight - imageHeight) / 2f
        // ir > vr means the image is relatively wider: 400x200 in 300x300 gives ir 2, vr 1, sw
        // 0.75 and sh 1.5.
        val ir = imageWidth / imageHeight
        val vr = viewWidth / viewHeight
        val sh = viewHeight / imageHeight
        val sw = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.MATRIX -> {
                fitWidth = true
                scaleX = sw
                scaleY = sw
            }
            ImageView.ScaleType.FIT_XY -> {
                Math.max(sw, sh)
                scaleX = sw
                scaleY = sh
                fitWidth = sw > sh
            }
            ImageView.ScaleType.FIT_START -> {
                if (ir > vr) {
                    fitWidth = true
                    scaleX = sw
                    scaleY = sw
                } else {
                    fitWidth = false
                    scaleX = sh
                    scaleY = sh
                }
            }
            // Fits the limiting side and centers the other, so the example scales by 0.75 to
            // height 150 with offsetY 75.
            ImageView.ScaleType.FIT_CENTER -> {
                if (ir > vr) {
                    fitWidth = true
                    scaleX = sw; scaleY = sw
                    offsetY = (viewHeight - imageHeight * sw) / 2f
                } else {
                    fitWidth = false
                    scaleX = sh; scaleY = sh
                    offsetX = (viewWidth - imageWidth * sh) / 2f
                }
            }
            // Spare space goes before the image, pinning it to the bottom or right edge.
            ImageView.ScaleType.FIT_END -> {
                if (ir > vr) {
                    fitWidth = true
                    scaleX = sw; scaleY = sw
                    offsetY = viewHeight - imageHeight * sw
                } else {
                    fitWidth = false
                    scaleX = sh; scaleY = sh
                    offsetX = viewWidth - imageWidth * sh
                }
            }
            ImageView.ScaleType.CENTER -> {
                offsetX = dx; offsetY = dy
            }
            // Takes the larger factor so the image covers the view, so the example scales by 1.5
            // to width 600 with offsetX -150.
            ImageView.ScaleType.CENTER_CROP -> {
                if (ir > vr) {
                    fitWidth = false
                    scaleX = sh; scaleY = sh
                    offsetX = (viewWidth - imageWidth * sh) / 2f
                } else {
                    fitWidth = true
                    scaleX = sw; scaleY = sw
                    offsetY = (viewHeight - imageHeight * sw) / 2f
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                // Only an image strictly smaller in both dimensions stays unscaled and centered,
                // and otherwise it is fitted as in FIT_CENTER.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    offsetX = dx; offsetY = dy
                } else if (ir > vr) {
                    fitWidth = true
                    scaleX = sw; scaleY = sw
                    offsetY = (viewHeight - imageHeight * sw) / 2f
                } else {
                    fitWidth = false
                    scaleX = sh; scaleY = sh
                    offsetX = (viewWidth - imageWidth * sh) / 2f
                }
            }
        }
    }

    fun reset() {
        offsetX = 0f; offsetY = 0f
        scaleX = 1f; scaleY = 1f
        fitWidth = false
    }
}
