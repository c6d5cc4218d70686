@file:JvmName("b")
package kotlin.a

/** Returns zero if [first] is equal to [second], a negative number if it's less than [second],
 * or a positive number if it's greater than [second]; null is less than any value. */
@Suppress("UNCHECKED_CAST")
public fun <T: Comparable<*>> a(first: T?, second: T?): Int =
    if (first === second) 0 else if (first == null) -1 else if (second == null) +1 else (first as Comparable<Any>).compareTo(second)
