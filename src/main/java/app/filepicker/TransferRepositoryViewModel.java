/*
 * Serves the transfer history from the app database as paged data. The DAO is fetched once; each
 * loadHistory call builds a new pager over a fresh query for sent or received rows.
 */
package app.filepicker;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.filemanager.model.HistoryFile;

import com.telrilio.filetransfer.room.AppDatabase;

import dao.HistoryDao;

import kotlinx.coroutines.flow.Flow;

public final class TransferRepositoryViewModel extends BaseViewModel {
    public final HistoryDao dao;

    public TransferRepositoryViewModel(AppDatabase appDatabase) {
        this.dao = appDatabase.historyDao();
    }

    /**
     * The sent or received history, newest first, 20 rows a page, kept while the view model lives.
     */
    public final Flow<PagingData<HistoryFile>> loadHistory(boolean isReceiver) {
        // Page size 20, prefetch 20, no placeholders; the factory lambda gives the pager a new
        // source each time the old one is invalidated.
        Pager<Integer, HistoryFile> pager = new Pager<>(new PagingConfig(20, 20, false), () -> dao.loadHistory(isReceiver));
        return CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(this));
    }
}
