/*
 * Reads the privacy.txt asset into the given StringBuilder line by line, then posts to the
 * activity's main looper to show the text as HTML in the TextView with clickable links. The file
 * is read on whatever thread calls run, and only the view work runs on the main thread. Lines are
 * appended without separators, so the file's line breaks are dropped and any layout must come from
 * the HTML markup.
 */
package app.chat.dialogs;

import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyTextLoader implements Runnable {

    public final MainActivity activity;

    public final StringBuilder builder;

    public final TextView textView;

    public PrivacyTextLoader(MainActivity mainActivity, StringBuilder stringBuilder, TextView textView) {
        this.activity = mainActivity;
        this.builder = stringBuilder;
        this.textView = textView;
    }

    @Override
    public final void run() {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.activity.getAssets().open("privacy.txt")));
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    this.builder.append(line);
                } else {
                    break;
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Handler(this.activity.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                TextView view = PrivacyTextLoader.this.textView;
                CharSequence sb = PrivacyTextLoader.this.builder.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "sb.toString()");
                // trims leading and trailing whitespace
                int length = sb.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= length) {
                    // Characters at or below 32 count as whitespace. For example, "  <p>x</p>\n"
                    // gives start 2 and length 9 and keeps "<p>x</p>"; all-blank text ends with
                    // start past length and becomes empty.
                    boolean isWhitespace = Intrinsics.compare(sb.charAt(!startFound ? start : length), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isWhitespace) {
                        break;
                    } else {
                        length--;
                    }
                }
                view.setText(Html.fromHtml(sb.subSequence(start, length + 1).toString()));
                // Without LinkMovementMethod, links produced by Html.fromHtml would be shown but
                // could not be tapped.
                PrivacyTextLoader.this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }
}
