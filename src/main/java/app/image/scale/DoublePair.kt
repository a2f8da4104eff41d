/*
 * Holds two Double values, x and y, as read-only properties.
 */
package app.image.scale

class DoublePair(first: Double, second: Double, val x : Double, val y : Double)
