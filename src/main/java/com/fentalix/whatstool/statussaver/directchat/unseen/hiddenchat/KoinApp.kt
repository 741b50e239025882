/*
 * Process start-up: Koin gets the application context and the database module first, and then the
 * app-open ad manager is built and hooked to lifecycle callbacks; onTerminate takes Koin down
 * again.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat

import android.app.Application
import app.di.module.DatabaseModule
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.open_app.AppOpenManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The Application: starts Koin with the database module and registers the app-open ad manager,
 * which shows its ad when the process comes back to the foreground.
 */
class KoinApp : Application() {

    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        // Koin can be started only once while it is running; a second startKoin without stopKoin
        // fails.
        startKoin {
            androidContext(this@KoinApp)
            modules(DatabaseModule.databaseModule)
        }
        appOpenManager = AppOpenManager(this, this)
        appOpenManager.registerLifecycleObservers()
    }

    // Only an emulated process ends this way (a device kills the process): Koin's global context
    // must go with it, or the next Application in the same JVM cannot start Koin again.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
