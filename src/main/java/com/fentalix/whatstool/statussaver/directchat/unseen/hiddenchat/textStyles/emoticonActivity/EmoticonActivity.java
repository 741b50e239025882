/*
 * Fills a vertical list with the emoticon strings through EmoticonAdapter, with a back control
 * that closes the screen.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emoticonActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import app.emoticon.EmoticonAdapter;

/**
 * Lists the emoticons of R.array.emoticons; each row's icon sends its emoticon.
 */
public final class EmoticonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        RecyclerView textRecycler = findViewById(R.id.textRecycler);
        textRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The whole string array is read once at creation and passed to the adapter unfiltered,
        // together with this activity.
        textRecycler.setAdapter(new EmoticonAdapter(getResources().getStringArray(R.array.emoticons), this));
        // finish closes only this screen and returns to whatever opened it.
        findViewById(R.id.backPress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
