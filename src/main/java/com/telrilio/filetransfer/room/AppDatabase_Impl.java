/*
 * Fills in the abstract database members for a schema with a single table. HistoryDbCallback
 * supplies the open helper, and the invalidation tracker is given only history_file. Converters
 * and auto-migrations are empty, and the HistoryDao_Impl is created once, on first request, then
 * reused.
 */
package com.telrilio.filetransfer.room;

import k1.g_2;

import fileload.DataReader;

import app.delegates.HistoryDbCallback;
import dao.HistoryDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile HistoryDao _historyDao;

  @Override
  public final g_2 createOpenHelper() {
    return new HistoryDbCallback(this);
  }

  @Override
  public final DataReader createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so the only table name handed to the tracker is
    // history_file.
    return new DataReader(this, _shadowTablesMap, _viewTables, "history_file");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HistoryDao is mapped to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(HistoryDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    super.performClear("history_file");
  }

  // Both auto-migration hooks return empty collections; the only schema step is the manual
  // migration added in AppDatabase.
  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List createAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final HistoryDao historyDao() {
    // Double-checked creation: the volatile field lets this unlocked read see a fully built DAO,
    // and the locked recheck stops two threads from each creating one.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
