/*
 * Builds the list of named pictures: the picture resource ids are read from a typed array into an
 * array of ids, then handed with the names to PriteFenAdapter. The back control closes the screen.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.priteFenActivity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import app.pritefen.PriteFenAdapter;

/**
 * Lists the pictures of R.array.pritefen_pictures; each row's icon sends the text of the same
 * index in R.array.pritefen_names.
 */
public final class PriteFenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_list);
        TypedArray pictures = getResources().obtainTypedArray(R.array.pritefen_pictures);
        // Boxed Integer[] because that is the array type passed to the adapter below.
        Integer[] images = new Integer[pictures.length()];
        for (int i = 0; i < images.length; i++) {
            // An entry that is not a resource reference gives the default id 0.
            images[i] = pictures.getResourceId(i, 0);
        }
        // The TypedArray must not be read after recycle, so every id is copied out first.
        pictures.recycle();
        RecyclerView textRecycler = findViewById(R.id.textRecycler);
        textRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The names and ids go in as two arrays that the adapter pairs by index.
        textRecycler.setAdapter(new PriteFenAdapter(getResources().getStringArray(R.array.pritefen_names), images, this));
        findViewById(R.id.backPress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
