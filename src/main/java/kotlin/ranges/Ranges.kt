/*
 * Clamp helpers: a caps at 1.0, b and c clamp into 0 to 1, d into 0 to maximumValue (throwing if
 * that is negative), e into range; f steps range.
 */
@file:JvmName("TreeRangesKt")

package kotlin.ranges

fun a(value: Double): Double = value.coerceAtMost(1.0)

fun b(value: Double): Double = value.coerceIn(0.0, 1.0)

fun c(value: Float): Float = value.coerceIn(0.0f, 1.0f)

fun d(value: Int, maximumValue: Int): Int = value.coerceIn(0, maximumValue)

fun e(value: Long, range: LongRange): Long = value.coerceIn(range)

fun f(range: IntRange, stepSize: Int): IntProgression = range.step(stepSize)
