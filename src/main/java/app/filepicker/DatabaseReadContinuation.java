package app.filepicker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine body DatabaseViewModel launches: SizeReportJob for the received (type 0) or sent
 * (type 1) totals. The job publishes with setValue, so it runs on the main dispatcher; its DAO
 * calls move to Room's own executor.
 */
public final class DatabaseReadContinuation implements Function2<Object, Object, Object> {
    public final DatabaseViewModel viewModel;
    public final int type;

    public DatabaseReadContinuation(DatabaseViewModel viewModel, Continuation continuation, int type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return BuildersKt.withContext(Dispatchers.getMain(),
                (coroutineScope, innerContinuation) -> new SizeReportJob(type, viewModel).invoke((Continuation) innerContinuation),
                (Continuation) continuation);
    }
}
