package com.telrilio.filetransfer.room;

import app.fileload.TaskRunner;

import folders.FolderOpener;

import app.delegates.TaggedDelegate;

public abstract class AppDatabase extends TaskRunner {

    public abstract TaggedDelegate historyDao();

    /**
     * Shared instance slot. Volatile, so a value written by one thread is seen by readers on other
     * threads.
     */
    public static volatile AppDatabase instance;

    public static final FolderOpener lock = new FolderOpener(7);

}
