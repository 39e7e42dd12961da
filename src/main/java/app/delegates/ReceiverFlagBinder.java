/*
 * Binds the receiver flag as 1 or 0 to parameter 1 and 0 to parameter 2 of a given statement, the
 * same two bindings HistoryStatsQuery makes.
 */
package app.delegates;

import ej.x_2;

import tj.l_2;

public final class ReceiverFlagBinder implements l_2 {
    public final boolean isReceiver;

    public ReceiverFlagBinder(boolean isReceiver) {
        this.isReceiver = isReceiver;
    }

    @Override
    public final Object b(Object value) {
        v2.c_2 stmt = (v2.c_2) value;
        stmt.a(1, (long) (isReceiver ? 1 : 0));
        stmt.a(2, 0);
        return x_2.a;
    }
}
