package app.image.path

import android.graphics.Path

/**
 * A single reusable [Path] shared across callers.
 */
object SharedPath {
    /**
     * Every caller gets this one Path, so changes made by one are seen by all.
     */
    val path: Path = Path()
}
