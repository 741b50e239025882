/*
 * Room database contract exposing one DAO for students and one for display pictures, implemented
 * by StudentDatabase_Impl.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.db;

import app.chat.store.DisplayPictureDao;
import app.chat.store.StudentDao;

import androidx.room.RoomDatabase;

public abstract class StudentDatabase extends RoomDatabase {
    public abstract DisplayPictureDao displayPictureDao();

    public abstract StudentDao studentDao();
}
