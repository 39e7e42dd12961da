package app.delegates;

import com.telrilio.filetransfer.room.AppDatabase_Impl;

import lj.i_2;

public abstract class HistoryQueriesKt {
    /**
     * Upgrades from version 1 to 2, the version passed in HistoryDbCallback.
     */
    public static final Migration1To2 migration1To2 = new Migration1To2(1, 2);

    public static Object countHistory(TaggedDelegate delegate, boolean isReceiver, i_2 continuation) {
        // The payload must be an AppDatabase_Impl. Anything else throws ClassCastException.
        return ub.b_2.U((AppDatabase_Impl) delegate.payload, true, false, new HistoryStatsQuery(0, isReceiver), continuation);
    }

    /**
     * Resolves to null, not 0, when no non-cancelled row matches.
     */
    public static Object sumHistorySize(TaggedDelegate delegate, boolean isReceiver, i_2 continuation) {
        return ub.b_2.U((AppDatabase_Impl) delegate.payload, true, false, new HistoryStatsQuery(1, isReceiver), continuation);
    }
}
