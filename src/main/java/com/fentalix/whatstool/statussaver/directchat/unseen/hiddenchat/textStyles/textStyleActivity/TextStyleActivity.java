/*
 * Shows a text field and a list of styled renderings of its text. The list starts with the sample
 * "Hello World", and every edit replaces the adapter with one built from the current text. The
 * layout's ad slot is hidden, and the back control closes the screen.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.textStyleActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import app.textstyle.TextStyleAdapter;

/**
 * Shows the typed text in the twelve styles of TextStyleAdapter, on DecorActivity's text field and list.
 */
public final class TextStyleActivity extends AppCompatActivity {
    /**
     * Public, and read inside the text watcher below.
     */
    public EditText textStyleEdit;
    /**
     * Public; the watcher swaps its adapter on every edit.
     */
    public RecyclerView textRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_decor);
        // The shared layout's ad slot: this screen loads no ad
        findViewById(R.id.adPlaceText).setVisibility(View.GONE);
        textStyleEdit = findViewById(R.id.textStyleEdit);
        textRecycler = findViewById(R.id.textRecycler);
        textRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The sample shown before anything is typed.
        textRecycler.setAdapter(new TextStyleAdapter("Hello World", this));
        findViewById(R.id.backPress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        textStyleEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                // A fresh adapter for each keystroke rebuilds the whole list from the full current
                // text, so clearing the field gives an empty string to style. Each new adapter
                // also gets this activity.
                textRecycler.setAdapter(new TextStyleAdapter(String.valueOf(editable), TextStyleActivity.this));
            }
        });
    }
}
