/*
 * Handles the three buttons of EmojiAct with one listener class, choosing the behaviour from an
 * integer code fixed at construction. The back action finishes the host. The share action checks
 * that letterTextView shows text and then opens a com.whatsapp send link carrying letterBuffer.
 * The generate action checks both inputs and calls EmojiAct.renderLetters. host is held as Object
 * and cast to EmojiAct in each branch.
 */
package com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.textStyles.emojiActivity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.media.storage.StatusSaver;

import kotlin.jvm.internal.Intrinsics;

// Action 0: back, 1: share to WhatsApp, 2: generate the letter text
public final class EmojiClickListener implements View.OnClickListener {
    /**
     * Expected to be 0, 1 or 2; any other value reaches the default branch and throws.
     */
    public final int action;
    /**
     * Must be an EmojiAct because each branch casts it; in actions 1 and 2 a failed cast is caught
     * by the branch's try.
     */
    public final Object host;

    public EmojiClickListener(final int action, final Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        // Set to 1 while the shown text is non-empty and 0 otherwise; only the share action uses
        // it.
        int hasText = 1;
        switch (this.action) {
            case 0:
                ((EmojiAct) this.host).finish();
                return;
            case 1:
                // Exceptions here are logged at info level, and the click has no other effect.
                try {
                    final EmojiAct emojiAct = (EmojiAct) this.host;
                    final TextView textView = emojiAct.letterTextView;
                    if (textView != null) {
                        final CharSequence text = textView.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "showLetterText.text");
                        // The TextView is checked rather than letterBuffer, so a render must have
                        // been shown before sharing works.
                        if (text.length() <= 0) {
                            hasText = 0;
                        }
                        if (hasText != 0) {
                            final StatusSaver.Helpers helpers = StatusSaver.helpers;
                            // The intent is limited to the com.whatsapp package; if that package
                            // is absent, a toast is shown and nothing is opened.
                            if (helpers.isAppInstalled(emojiAct, "com.whatsapp")) {
                                // Sends letterBuffer rather than the TextView text; after a render
                                // both hold the same characters. Encoded so '&', '#' and line breaks stay in the text.
                                final Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=&text=" + Uri.encode(String.valueOf(emojiAct.letterBuffer)));
                                final Intent intent = new Intent("android.intent.action.VIEW", uri);
                                intent.setPackage("com.whatsapp");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                emojiAct.startActivity(intent);
                                return;
                            }
                            Toast.makeText(emojiAct, "WhatsApp application is not installed...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(emojiAct.getApplicationContext(), "Generate text first", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("showLetterText");
                    throw null;
                } catch (final Exception exception) {
                    Log.i("fontChange", "populateItemRows: asdf = " + exception + "   ");
                    return;
                }
            case 2:
                // Failures in this branch are discarded without a log.
                try {
                    final EmojiAct emojiAct = (EmojiAct) this.host;
                    final EditText letterEdit = emojiAct.letterInput;
                    if (letterEdit != null) {
                        final CharSequence letters = letterEdit.getText();
                        Intrinsics.checkNotNullExpressionValue(letters, "emojiLetterEdit.text");
                        // Inputs are checked in order, letters first and then emoji, so only the
                        // first missing input gets a toast.
                        if (letters.length() <= 0) {
                            Toast.makeText(emojiAct.getApplicationContext(), "Enter text first", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        final AppCompatEditText emojiEdit = emojiAct.emojiInput;
                        if (emojiEdit != null) {
                            final CharSequence emoji = emojiEdit.getText();
                            // getText may return null here, so both null and empty emoji count as
                            // missing.
                            if (emoji != null && emoji.length() > 0) {
                                final EditText letterInput = emojiAct.letterInput;
                                if (letterInput != null) {
                                    // Both inputs are read again as plain strings before
                                    // rendering. The whole emoji field, however many characters it
                                    // has, goes into every filled cell.
                                    final String letterText = letterInput.getText().toString();
                                    final AppCompatEditText emojiInput = emojiAct.emojiInput;
                                    if (emojiInput != null) {
                                        final String emojiText = String.valueOf(emojiInput.getText());
                                        EmojiAct.renderLetters(emojiAct, letterText, emojiText);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("emojiEditText");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("emojiLetterEdit");
                                throw null;
                            }
                            Toast.makeText(emojiAct.getApplicationContext(), "Add emoji first", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("emojiEditText");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("emojiLetterEdit");
                    throw null;
                } catch (final Exception exception2) {
                    return;
                }
            default:
                // Any action code other than 0 to 2 ends in a NullPointerException.
                throw null;
        }
    }
}
