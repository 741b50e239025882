/*
 * Declares the Koin module for the chat storage layer and the two Room migrations applied when the
 * database is opened. The static initializer registers six root-scope singletons, each pairing a
 * class with one provider INSTANCE: ChatViewModel needs DaoHolder, DaoHolder needs StudentDao and
 * DisplayPictureDao, both DAOs come from StudentDatabase, and StudentDatabase needs the
 * Application. Because a singleton is built on its first lookup, the registration order below need
 * not follow that chain.
 */
package app.di.module;

import app.chat.store.DaoHolder;
import app.chat.store.DisplayPictureDao;
import app.chat.store.StudentDao;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.PauseViewModel;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

public final class DatabaseModule {

    /**
     * Filled in by the static initializer below, which runs before any outside read of this field.
     */
    public static Module databaseModule;

    /**
     * Schema step 1 to 2: adds the display_picture table; IF NOT EXISTS lets the step succeed on a
     * file that already has it.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE IF NOT EXISTS `display_picture` (`name` TEXT NOT NULL, `dp_image` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Keep only the first row per name so the unique index can be created.
            database.execSQL("DELETE FROM display_picture WHERE id NOT IN (SELECT MIN(id) FROM display_picture GROUP BY name)");
            // Worked case: rows (1,'A'), (4,'A'), (6,'B') as (id, name) keep ids 1 and 6; with the
            // second 'A' still present, creating this unique index would fail.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_display_picture_name` ON `display_picture` (`name`)");
        }
    };


    static {

        // The false argument leaves eager creation off, so each singleton is built on its first
        // lookup.
        Module module = new Module(false);
        Intrinsics.checkNotNullParameter(module, "$receiver");
        Kind single = Kind.Singleton;
        ChatRepositoryProvider chatRepositoryProviderPro = ChatRepositoryProvider.INSTANCE;
        // Each definition uses the root scope qualifier, no named qualifier, the Singleton kind
        // and an empty list of secondary types, so it is found only by its exact class.
        BeanDefinition chatViewModelDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChatViewModel.class), null, chatRepositoryProviderPro, single, CollectionsKt.emptyList(), null);
        // SingleInstanceFactory keeps the first instance it creates and returns it on later
        // lookups; indexPrimaryType files the factory under its class.
        module.indexPrimaryType(new SingleInstanceFactory<>(chatViewModelDefinition));
        ChatStateProvider chatStateProviderPro = ChatStateProvider.INSTANCE;
        BeanDefinition pauseViewModelDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PauseViewModel.class), null, chatStateProviderPro, single, CollectionsKt.emptyList(), null);
        module.indexPrimaryType(new SingleInstanceFactory<>(pauseViewModelDefinition));
        ChatDaoProvider chatDaoProviderPro = ChatDaoProvider.INSTANCE;
        BeanDefinition daoHolderDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DaoHolder.class), null, chatDaoProviderPro, single, CollectionsKt.emptyList(), null);
        module.indexPrimaryType(new SingleInstanceFactory<>(daoHolderDefinition));
        DatabaseProvider databaseProviderPro = DatabaseProvider.INSTANCE;
        BeanDefinition databaseDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StudentDatabase.class), null, databaseProviderPro, single, CollectionsKt.emptyList(), null);
        module.indexPrimaryType(new SingleInstanceFactory<>(databaseDefinition));
        DisplayPictureDaoProvider displayPictureDaoProviderPro = DisplayPictureDaoProvider.INSTANCE;
        // StudentDao is served by DisplayPictureDaoProvider, whose invoke returns studentDao().
        BeanDefinition studentDaoDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StudentDao.class), null, displayPictureDaoProviderPro, single, CollectionsKt.emptyList(), null);
        module.indexPrimaryType(new SingleInstanceFactory<>(studentDaoDefinition));
        ChatUserDaoProvider chatUserDaoProviderPro = ChatUserDaoProvider.INSTANCE;
        // DisplayPictureDao is served by ChatUserDaoProvider.
        BeanDefinition displayPictureDaoDefinition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DisplayPictureDao.class), null, chatUserDaoProviderPro, single, CollectionsKt.emptyList(), null);
        module.indexPrimaryType(new SingleInstanceFactory<>(displayPictureDaoDefinition));

        databaseModule = module;

    }


}
