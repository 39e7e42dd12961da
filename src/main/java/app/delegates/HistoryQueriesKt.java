/*
 * Holds the 1-to-2 migration and two entry points that run the count or size-sum statistic on the
 * DAO's database for rows whose isReceiver matches the flag.
 */
package app.delegates;

import com.telrilio.filetransfer.room.HistoryDao_Impl;

import kotlin.coroutines.Continuation;

public abstract class HistoryQueriesKt {
    public static final Migration1To2 migration1To2 = new Migration1To2(1, 2);

    public static Object countHistory(HistoryDao_Impl delegate, boolean isReceiver, Continuation continuation) {
        // sumHistorySize differs only in passing type 1 instead of 0.
        return ub.b_2.U(delegate.__db, true, false, new HistoryStatsQuery(0, isReceiver), continuation);
    }

    public static Object sumHistorySize(HistoryDao_Impl delegate, boolean isReceiver, Continuation continuation) {
        return ub.b_2.U(delegate.__db, true, false, new HistoryStatsQuery(1, isReceiver), continuation);
    }
}
