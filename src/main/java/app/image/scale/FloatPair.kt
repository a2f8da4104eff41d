/*
 * Holds two Float values, x and y, as read-only properties.
 */
package app.image.scale

class FloatPair(val x: Float, val y: Float, z : Float)
