/*
 * Registers, in a Robolectric test, the providers a device would offer at process start, so that
 * later code can find them the way it would on a phone. The process lifecycle is reset first,
 * because the androidx.startup provider set up at its end reads AppInitializer and
 * ProcessLifecycleOwner state that survives across tests in one JVM. After that come the storage
 * content providers. Last, the package manager gets a ProviderInfo and intent filter, so that
 * lookups by authority or by the documents-provider action resolve to ExternalStorageProvider.
 */
package com.android.externalstorage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.android.providers.media.MediaProvider;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.KoinApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Puts the providers in place that a device has when the app's process starts: the storage stand-ins (the
 * external-storage documents, with authority and documents-provider entry, and the media store) and the
 * manifest's androidx.startup provider, which sets ProcessLifecycleOwner following the app's activities.
 */
public final class ExternalStorageDocuments {
    public static void install() {
        // The lifecycle reset must come before any activity is built; otherwise the owner's
        // counters would carry over from the previous test's activities.
        startProcessLifecycle();
        Robolectric.setupContentProvider(ExternalStorageProvider.class, ExternalStorageProvider.AUTHORITY);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Setting up the content provider alone does not tell PackageManager about it, so a
        // matching ProviderInfo is added by hand for resolveContentProvider-style lookups.
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.packageName = "com.android.externalstorage";
        info.name = ExternalStorageProvider.class.getName();
        info.exported = true;
        info.grantUriPermissions = true;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addOrUpdateProvider(info);
        // Queries for DocumentsContract.PROVIDER_INTERFACE only match providers that carry this
        // filter, so without it the documents provider is invisible to those queries.
        packages.addIntentFilterForProvider(new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    /**
     * AppInitializer and ProcessLifecycleOwner live as long as the JVM, while each test is a new process
     * with a new Application: both start afresh for it, and the observer that the Application added
     * before this point moves onto the fresh lifecycle.
     */
    static void startProcessLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        // With the singleton cleared, the next InitializationProvider setup builds a new
        // AppInitializer and runs the initializers again instead of treating them as done.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "registry", new LifecycleRegistry(owner));
        // Zero started and resumed activities, with pause and stop already sent, is the state of a
        // process before its first activity. The first start and resume then dispatch ON_START and
        // ON_RESUME again.
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        // Creating this provider runs the manifest's initializers, which attach the reset owner to
        // the current Application's activity callbacks.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The Application is assumed to be a KoinApp; any other Application fails this cast.
        owner.getLifecycle().addObserver(((KoinApp) app).appOpenManager);
    }
}
