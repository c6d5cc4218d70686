/*
 * Finds the last value an Int or Long progression reaches, using remainders that are never
 * negative.
 */
@file:JvmName("a_2")
package kotlin.b

/**
 * A negative remainder is shifted up by the divisor, so a(-3, 5) gives 2.
 */
private fun a(value: Int, divisor: Int): Int {
    val mod = value % divisor
    return if (mod >= 0) mod else mod + divisor
}

private fun a(value: Long, divisor: Long): Long {
    val mod = value % divisor
    return if (mod >= 0) mod else mod + divisor
}

/**
 * Both operands are reduced first, so their difference lies strictly between minus and plus
 * modulus.
 */
private fun b(x: Int, y: Int, modulus: Int): Int {
    return a(a(x, modulus) - a(y, modulus), modulus)
}

private fun b(x: Long, y: Long, modulus: Long): Long {
    return a(a(x, modulus) - a(y, modulus), modulus)
}

// Last value actually reached when stepping from start towards end
public fun a(start: Int, end: Int, step: Int): Int {
    // For example, start 1, end 10, step 4 gives b = 1, so the result is 9.
    if (step > 0) return if (start < end) end - b(end, start, step) else end
    // For example, start 10, end 1, step -4 gives 2.
    if (step < 0) return if (start > end) end + b(start, end, -step) else end
    throw IllegalArgumentException("Step is zero.")
}

public fun a(start: Long, end: Long, step: Long): Long {
    if (step > 0) return if (start < end) end - b(end, start, step) else end
    if (step < 0) return if (start > end) end + b(start, end, -step) else end
    throw IllegalArgumentException("Step is zero.")
}
