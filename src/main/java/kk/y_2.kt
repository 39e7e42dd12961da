/*
 * Holds element and value pairs in two parallel fixed-size arrays, with d counting the pairs
 * stored; b later hands each stored value back to its element by index.
 */
package kk

import fk.s1_2
import jj.i_2

class y_2(capacity: Int, @JvmField val a: i_2) {
    @JvmField
    var d = 0
    @JvmField
    val b: Array<Any?> = arrayOfNulls(capacity)
    @JvmField
    val c: Array<s1_2<Any?>?> = arrayOfNulls(capacity)

    /**
     * Writes both halves of the pair into slot d, then advances d; storing more than capacity
     * pairs throws ArrayIndexOutOfBoundsException.
     */
    fun a(element: s1_2<*>, value: Any?) {
        val index = d
        b[index] = value
        d = index + 1
        c[index] = element as s1_2<Any?>
    }

    // Restores the stored elements in reverse order of their addition.
    fun b(context: i_2) {
        for (index in c.indices.reversed()) {
            val element = c[index]!!
            (element as v_2).a(b[index])
        }
    }
}
