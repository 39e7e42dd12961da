/*
 * Coroutine context element whose B method handles a throwable by passing it to tc.b_2, printing
 * its stack trace and then logging through be.b_2 with no arguments.
 */
package app.filepicker;

import fk.x_2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends AbstractCoroutineContextElement implements x_2 {
    public ErrorHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void B(Throwable th) {
        tc.b_2.a().b(th);
        be.b_2 logger = jn.a_2.a;
        th.printStackTrace();
        Object[] objArr = new Object[0];
        logger.getClass();
        be.b_2.k(objArr);
    }
}
