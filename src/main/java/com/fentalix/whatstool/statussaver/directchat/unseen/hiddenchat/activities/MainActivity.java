package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

/** The main screen that Splash opens. */
public final class MainActivity extends AppCompatActivity {
    // Whether the media scan's lists are ready; the status pages read it, MediaFilesActivity clears it
    public static boolean mediaListsLoaded;
    // The permission dialog that unnamed.MainClickListener drives
    public AppCompatDialog alertPermissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
