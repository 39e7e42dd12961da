/*
 * Continuation subclass whose n passes the result to s_2.B and returns it unchanged.
 */
package kj

import g8.s_2
import jj.d_2
import lj.g_2

class b_2(completion: d_2<*>) :
    g_2(completion as d_2<Any?>) {
    public override fun n(result: Any?): Any? {
        s_2.B(result)
        return result
    }
}
