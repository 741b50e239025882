package app.di.module;

import app.chat.store.DaoHolder;
import app.chat.store.DisplayPictureDao;
import app.chat.store.StudentDao;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.PauseViewModel;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db.StudentDatabase;

import l.q.c.g_2;
import l.q.c.n_2;

public final class DatabaseModule {

    /**
     * Assigned only at the end of the static block, after all six definitions are added, so other
     * code never sees it half built.
     */
    public static o.c.b.k.a databaseModule;

    public static final i.v.q.a migration1To2 = new i.v.q.a(1, 2) {
        @Override
        public void a(i.x.a.b database) {
            g_2.e(database, "database");
            // This runs on version-1 files. IF NOT EXISTS lets it run even when the table is
            // already there. name is NOT NULL, so the GROUP BY in migration2To3 never gets a null
            // group.
            database.o("CREATE TABLE IF NOT EXISTS `display_picture` (`name` TEXT NOT NULL, `dp_image` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };

    public static final i.v.q.a migration2To3 = new i.v.q.a(2, 3) {
        @Override
        public void a(i.x.a.b database) {
            g_2.e(database, "database");
            // Keep only the first row per name so the unique index can be created.
            database.o("DELETE FROM display_picture WHERE id NOT IN (SELECT MIN(id) FROM display_picture GROUP BY name)");
            // This must follow the DELETE, because duplicate names would stop the unique index
            // from building. Example: ids 3 and 7 named 'a' and id 5 named 'b' leave ids 3 and 5.
            database.o("CREATE UNIQUE INDEX IF NOT EXISTS `index_display_picture_name` ON `display_picture` (`name`)");
        }
    };


    static {

        o.c.b.k.a module = new o.c.b.k.a(false, false);
        g_2.e(module, "$receiver");
        o.c.b.g.b single = o.c.b.g.b.Single;
        ChatRepositoryProvider chatRepositoryProviderPro = ChatRepositoryProvider.INSTANCE;
        // ChatViewModel needs DaoHolder, which needs both DAOs, which come from StudentDatabase.
        o.c.b.g.a beanDefinition = new o.c.b.g.a<>(null, null, n_2.a(ChatViewModel.class));
        beanDefinition.b(chatRepositoryProviderPro);
        beanDefinition.c(single);
        module.a(beanDefinition, new o.c.b.g.c_2(false, false));
        ChatStateProvider chatStateProviderPro = ChatStateProvider.INSTANCE;
        o.c.b.g.a beanDefinition2 = new o.c.b.g.a<>(null, null, n_2.a(PauseViewModel.class));
        beanDefinition2.b(chatStateProviderPro);
        beanDefinition2.c(single);
        module.a(beanDefinition2, new o.c.b.g.c_2(false, false));
        ChatDaoProvider chatDaoProviderPro = ChatDaoProvider.INSTANCE;
        o.c.b.g.a beanDefinition3 = new o.c.b.g.a<>(null, null, n_2.a(DaoHolder.class));
        beanDefinition3.b(chatDaoProviderPro);
        beanDefinition3.c(single);
        module.a(beanDefinition3, new o.c.b.g.c_2(false, false));
        DatabaseProvider databaseProviderPro = DatabaseProvider.INSTANCE;
        o.c.b.g.a beanDefinition4 = new o.c.b.g.a<>(null, null, n_2.a(StudentDatabase.class));
        beanDefinition4.b(databaseProviderPro);
        beanDefinition4.c(single);
        module.a(beanDefinition4, new o.c.b.g.c_2(false, false));
        DisplayPictureDaoProvider displayPictureDaoProviderPro = DisplayPictureDaoProvider.INSTANCE;
        // The provider names cross over here: StudentDao comes from DisplayPictureDaoProvider, and
        // DisplayPictureDao comes from ChatUserDaoProvider.
        o.c.b.g.a beanDefinition5 = new o.c.b.g.a<>(null, null, n_2.a(StudentDao.class));
        beanDefinition5.b(displayPictureDaoProviderPro);
        beanDefinition5.c(single);
        module.a(beanDefinition5, new o.c.b.g.c_2(false, false));
        ChatUserDaoProvider chatUserDaoProviderPro = ChatUserDaoProvider.INSTANCE;
        o.c.b.g.a beanDefinition6 = new o.c.b.g.a<>(null, null, n_2.a(DisplayPictureDao.class));
        beanDefinition6.b(chatUserDaoProviderPro);
        beanDefinition6.c(single);
        module.a(beanDefinition6, new o.c.b.g.c_2(false, false));

        databaseModule = module;

    }


}
