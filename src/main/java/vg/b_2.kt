package vg

import com.telrilio.filetransfer.room.AppDatabase
import app.data.Repository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import prefs.AppPreferences

/**
 * The app's Koin module of shared objects (ShareInApp loads it at start): the settings, the
 * history database, and the repository each view model publishes its file lists through.
 */
object b_2 {
    @JvmField
    val a: Module = module {
        single { AppPreferences.getInstance(androidContext()) }
        single { AppDatabase.getInstance(androidContext()) }
        // Each view model publishes its own lists, so each gets a repository of its own.
        factory { Repository() }
    }
}
