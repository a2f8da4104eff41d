/*
 * Holds no stored size, and reading width or height throws NullPointerException.
 */
package app.image.scale

class IntSize{
    val width: Int
        get() = throw NullPointerException()
    val height: Int
        get() = throw NullPointerException()
}
