/*
 * Runs one of two aggregate queries over history_file on a connection. Both are limited to rows
 * whose isReceiver equals the stored flag and whose isCancel is 0, and both return a boxed value
 * that may be null.
 */
package app.delegates;

import tj.l_2;

public final class HistoryStatsQuery implements l_2 {
    public final int queryType;
    public final boolean isReceiver;

    public HistoryStatsQuery(int queryType, boolean isReceiver) {
        this.queryType = queryType;
        this.isReceiver = isReceiver;
    }

    // Type 0 counts the non-cancelled transfers, any other type sums their sizes.
    @Override
    public final Object b(Object value) {
        try {
            switch (queryType) {
                case 0: {
                    // The flag is bound as 1 or 0 because the column stores booleans as integers.
                    int receiverValue = isReceiver ? 1 : 0;
                    v2.c_2 stmt = ((v2.a_2) value).N("SELECT COUNT(*) FROM history_file WHERE isReceiver =? AND isCancel =?");
                    try {
                        stmt.a(1, receiverValue);
                        // isCancel is always bound to 0, so cancelled rows are left out of the
                        // result.
                        stmt.a(2, 0);
                        // Stays null only if no row comes back or the value is NULL, which
                        // COUNT(*) does not produce.
                        Integer count = null;
                        if (stmt.L()) {
                            if (!stmt.isNull(0)) {
                                // Narrowed to int, so a count above 2147483647 would wrap.
                                count = Integer.valueOf((int) stmt.getLong(0));
                            }
                        }
                        return count;
                    } finally {
                        // Closing in finally releases the statement on both the normal path and
                        // the error path.
                        stmt.close();
                    }
                }
                default: {
                    int receiverValue = isReceiver ? 1 : 0;
                    v2.c_2 stmt = ((v2.a_2) value).N("SELECT SUM(size) FROM history_file WHERE isReceiver =? AND isCancel =?");
                    try {
                        stmt.a(1, receiverValue);
                        stmt.a(2, 0);
                        // SUM over zero matching rows yields NULL in SQL, so an empty history
                        // returns null here rather than 0.
                        Long sum = null;
                        if (stmt.L()) {
                            if (!stmt.isNull(0)) {
                                sum = Long.valueOf(stmt.getLong(0));
                            }
                        }
                        return sum;
                    } finally {
                        stmt.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
