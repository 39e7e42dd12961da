/*
 * Holds the history list and progress state for a screen that reads the history table. The
 * constructor takes the history DAO from the database and starts two DatabaseReadContinuation
 * jobs, kind 1 and then kind 0, each through fk.k.n with this view model's errorHandler in its
 * context. loadHistory serves the rows of one direction page by page.
 */
package app.filepicker;

import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;

import app.data.Repository;
import dao.HistoryDao;

import com.telrilio.filetransfer.room.AppDatabase;

import fk.j0_2;

import g8.s_2;

import mk.d_2;
import mk.e_2;

import v1.a_2;

public final class DatabaseViewModel extends BaseViewModel {

    public final HistoryDao dao;
    public final k0_2 itemsLiveData;
    public final k0_2 itemsExposed;
    public final k0_2 progressLiveData;
    public final k0_2 progressExposed;

    public DatabaseViewModel(AppDatabase appDatabase, Repository repository) {
        this.dao = appDatabase.historyDao();
        this.itemsLiveData = new k0_2();
        // Each exposed field is the same object as its backing field, so a value set on the
        // backing field is what readers of the exposed name see.
        this.itemsExposed = this.itemsLiveData;
        this.progressLiveData = new k0_2();
        this.progressExposed = this.progressLiveData;
        a_2 viewModelScope = e1.e(this);
        e_2 defaultDispatcher = j0_2.a;
        d_2 ioDispatcher = d_2.F;
        ErrorHandler context = this.errorHandler;
        // This second job is started the same way as the first, with the scope and context fetched
        // again rather than reused from the locals above.
        fk.k.n(viewModelScope, s_2.v(ioDispatcher, context), null, new DatabaseReadContinuation(this, null, 1), 2);
        fk.k.n(e1.e(this), s_2.v(ioDispatcher, this.errorHandler), null, new DatabaseReadContinuation(this, null, 0), 2);
    }

    /**
     * The history rows of one direction (received or sent), page by page, as HistoryFragment
     * shows them (BackgroundTaskContinuation kind 9).
     */
    public final kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<app.filemanager.model.HistoryFile>> loadHistory(boolean isReceiver) {
        // Pages hold 20 rows. The lambda gives the Pager a new source from the DAO each time one
        // is needed, such as after the data is invalidated, so each page reads from the database.
        return new androidx.paging.Pager<Integer, app.filemanager.model.HistoryFile>(new androidx.paging.PagingConfig(20),
                () -> dao.loadHistory(isReceiver)).getFlow();
    }
}
