/*
 * Checks that starting the Application starts Koin with each DAO bound under its own type, and
 * that the view model gets the same holder.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import app.chat.store.DaoHolder;
import app.chat.viewmodel.ChatViewModel;

@RunWith(RobolectricTestRunner.class)
public class KoinAppTest {
    @Test
    public void applicationStartsKoinWithEachDaoUnderItsOwnType() {
        // The holder takes StudentDao and DisplayPictureDao from Koin: a crossed binding fails the cast
        DaoHolder holder = KoinJavaComponent.get(DaoHolder.class);
        assertNotNull(holder.studentDao);
        assertNotNull(holder.displayPictureDao);
        // assertSame proves Koin hands out one shared DaoHolder, not a new one per request.
        assertSame(holder, KoinJavaComponent.<ChatViewModel>get(ChatViewModel.class).repository);
    }
}
