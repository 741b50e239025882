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
     * Picks the branch in onClick. Every branch casts host to EmojiAct, so host must be one.
     */
    public final int action;
    public final Object host;

    public EmojiClickListener(final int i, final Object obj) {
        this.action = i;
        this.host = obj;
    }

    @Override
    public final void onClick(final View view) {
        // Used as a has-text flag: 1 unless the shown text is empty.
        int i2 = 1;
        switch (this.action) {
            case 0:
                ((EmojiAct) this.host).finish();
                return;
            case 1:
                try {
                    final EmojiAct emojiAct = (EmojiAct) this.host;
                    final TextView textView = emojiAct.letterTextView;
                    if (textView != null) {
                        final CharSequence text = textView.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "showLetterText.text");
                        // Empty shown text means nothing has been generated yet, so the user is
                        // asked to generate first.
                        if (text.length() <= 0) {
                            i2 = 0;
                        }
                        if (i2 != 0) {
                            final StatusSaver.Helpers helpers = StatusSaver.helpers;
                            final EmojiAct emojiAct1 = (EmojiAct) this.host;

                            // Sharing needs the "com.whatsapp" package installed; otherwise only a
                            // toast is shown.
                            if (helpers.isAppInstalled(emojiAct1, "com.whatsapp")) {
                                final StringBuilder sb = new StringBuilder();
                                String value = "https://api.whatsapp.com/send?phone=&text=";
                                sb.append(value);
                                // Sends letterBuffer rather than the TextView text; after a render
                                // both hold the same characters. Encoded so '&', '#' and line breaks stay in the text.
                                sb.append(Uri.encode(String.valueOf(((EmojiAct) this.host).letterBuffer)));
                                value = sb.toString();
                                final Uri parse = Uri.parse(value);
                                final Intent intent = new Intent("android.intent.action.VIEW", parse);
                                intent.setPackage("com.whatsapp");
                                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                                intent.addFlags(268435456);
                                ((EmojiAct) this.host).startActivity(intent);
                                return;
                            }
                            final EmojiAct emojiAct2 = (EmojiAct) this.host;
                            final Toast value3 = Toast.makeText(emojiAct2, "WhatsApp application is not installed...", 0);
                            value3.show();
                            return;
                        }
                        final EmojiAct emojiAct3 = (EmojiAct) this.host;
                        final Toast value4 = Toast.makeText(emojiAct3.getApplicationContext(), "Generate text first", 0);
                        value4.show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("showLetterText");
                    throw null;
                } catch (final Exception exception) {
                    // Share failures are only logged under the "fontChange" tag; the user sees
                    // nothing.
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("populateItemRows: asdf = ");
                    sb2.append(exception);
                    sb2.append("   ");
                    Log.i("fontChange", sb2.toString());
                    return;
                }
            case 2:
                try {
                    EmojiAct emojiAct4 = (EmojiAct) this.host;
                    final EditText textView3 = emojiAct4.letterInput;
                    if (textView3 != null) {
                        final CharSequence letters = textView3.getText();
                        Intrinsics.checkNotNullExpressionValue(letters, "emojiLetterEdit.text");
                        // Inputs are checked in order, letters first and then emoji. Each missing
                        // input gets its own toast and stops the click.
                        if (letters.length() <= 0) {
                            Toast.makeText(((EmojiAct) this.host).getApplicationContext(), "Enter text first", 0).show();
                            return;
                        }
                        emojiAct4 = (EmojiAct) this.host;
                        final AppCompatEditText textView4 = emojiAct4.emojiInput;
                        if (textView4 != null) {
                            final CharSequence emoji = textView4.getText();
                            // getText can return null here, and String.valueOf below would turn
                            // null into "null", so both null and empty count as missing.
                            if (emoji != null && emoji.length() > 0) {
                                final EditText letterInput = ((EmojiAct) this.host).letterInput;
                                if (letterInput != null) {
                                    final String s = letterInput.getText().toString();
                                    final AppCompatEditText emojiInput = ((EmojiAct) this.host).emojiInput;
                                    if (emojiInput != null) {
                                        final String arg5 = String.valueOf(emojiInput.getText());
                                        // Both texts are read again from the fields just before
                                        // rendering.
                                        EmojiAct.renderLetters(emojiAct4, s, arg5);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("emojiEditText");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("emojiLetterEdit");
                                throw null;
                            }
                            emojiAct4 = (EmojiAct) this.host;
                            final String arg6 = "Add emoji first";
                            Toast.makeText(emojiAct4.getApplicationContext(), arg6, 0).show();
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
                // Any action other than 0, 1 or 2 throws a NullPointerException out of onClick.
                throw null;
        }
    }
}
