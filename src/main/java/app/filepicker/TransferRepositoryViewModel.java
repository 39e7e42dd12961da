package app.filepicker;

import com.telrilio.filetransfer.room.AppDatabase;

import app.delegates.TaggedDelegate;

public final class TransferRepositoryViewModel extends BaseViewModel {
    public final TaggedDelegate dao;

    public TransferRepositoryViewModel(AppDatabase appDatabase) {
        // The DAO is fetched once, at construction.
        this.dao = appDatabase.historyDao();
    }
}
