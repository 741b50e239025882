package app.chat.dialogs;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;

import l.q.c.g_2;

/**
 * Fills the main screen's four ad slots from one fetched record when the task completes: link
 * fields go into the activity's URL strings, name fields into labels, icon fields into image
 * views.
 */
public final class FirestoreAdsListener implements c.f.b.b.l.d<c.f.d.o.g_2> {
    public final MainActivity activity;

    public FirestoreAdsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(c.f.b.b.l.h_2<c.f.d.o.g_2> task) {
        String str;
        g_2.e(task, "task");
        // Once the activity is finishing, nothing is touched or logged, so a completion that
        // arrives after the screen closes is ignored.
        if (!this.activity.isFinishing()) {
            if (task.l()) {
                c.f.d.o.g_2 snapshot = task.i();
                if (snapshot != null) {
                    // When snapshot.a() is false, the "Db NULL" line is logged and then the
                    // "Outer" line as well. A null snapshot logs only "Outer".
                    if (snapshot.a()) {
                        MainActivity mainActivity = this.activity;
                        // String.valueOf keeps each URL non-null, and a null value is stored as
                        // the text "null". The URLs are set before any view check, so they stay
                        // set even if a later view is unbound.
                        mainActivity.funFaceAppUrl = String.valueOf(snapshot.b("firstAdLink"));
                        this.activity.wifiAnalyzerAppUrl = String.valueOf(snapshot.b("secAdLink"));
                        this.activity.speedTestAppUrl = String.valueOf(snapshot.b("thirdAdLink"));
                        this.activity.shareAppUrl = String.valueOf(snapshot.b("forthAdLink"));
                        TextView textView = mainActivity.firstAdName;
                        // Each unbound view ends the callback with the NullPointerException from
                        // throw null, and the remaining slots stay unfilled.
                        if (textView == null) {
                            g_2.m("firstAdName");
                            throw null;
                        }
                        textView.setText(g_2.j(snapshot.b("firstAdName"), " (AD)"));
                        TextView textView2 = this.activity.secAdName;
                        if (textView2 == null) {
                            g_2.m("secAdName");
                            throw null;
                        }
                        textView2.setText(g_2.j(snapshot.b("secAdName"), " (AD)"));
                        TextView textView3 = this.activity.thirdAdName;
                        if (textView3 == null) {
                            g_2.m("thirdAdName");
                            throw null;
                        }
                        textView3.setText(g_2.j(snapshot.b("thirdAdName"), " (AD)"));
                        TextView textView4 = this.activity.forthAdName;
                        if (textView4 == null) {
                            g_2.m("forthAdName");
                            throw null;
                        }
                        textView4.setText(g_2.j(snapshot.b("forthAdName"), " (AD)"));
                        // Checked again before the four icon loads, which are tied to this
                        // activity, are started.
                        if (!this.activity.isFinishing()) {
                            // Each slot pairs its icon URL field with its own bundled drawable,
                            // first with first_ad_icon and so on. Keep these pairs aligned when
                            // slots change.
                            c.c.a.g_2 n = (c.c.a.g_2) c.c.a.b.e(this.activity).n(snapshot.b("firstAdIconUrl"))
                                    .e(R.drawable.first_ad_icon);
                            ImageView imageView = this.activity.adOneIcon;
                            if (imageView == null) {
                                g_2.m("adOneIcon");
                                throw null;
                            }
                            n.u(imageView);
                            c.c.a.g_2 n2 = (c.c.a.g_2) c.c.a.b.e(this.activity).n(snapshot.b("secAdIconUrl"))
                                    .e(R.drawable.sec_ad_icon);
                            ImageView imageView2 = this.activity.adTwoIcon;
                            if (imageView2 == null) {
                                g_2.m("adTwoIcon");
                                throw null;
                            }
                            n2.u(imageView2);
                            c.c.a.g_2 n3 = (c.c.a.g_2) c.c.a.b.e(this.activity).n(snapshot.b("thirdAdIconUrl"))
                                    .e(R.drawable.third_ad_icon);
                            ImageView imageView3 = this.activity.adThirdIcon;
                            if (imageView3 == null) {
                                g_2.m("adThirdIcon");
                                throw null;
                            }
                            n3.u(imageView3);
                            c.c.a.g_2 n4 = (c.c.a.g_2) c.c.a.b.e(this.activity).n(snapshot.b("forthAdIconUrl"))
                                    .e(R.drawable.forth_ad_icon);
                            ImageView imageView4 = this.activity.adForthIcon;
                            if (imageView4 == null) {
                                g_2.m("adForthIcon");
                                throw null;
                            }
                            n4.u(imageView4);
                            // Raises each slot's text label above its sibling views, first to
                            // fourth. A missing label stops the ones after it.
                            TextView textView5 = this.activity.firstAdText;
                            if (textView5 != null) {
                                textView5.bringToFront();
                                TextView textView6 = this.activity.secAdText;
                                if (textView6 != null) {
                                    textView6.bringToFront();
                                    TextView textView7 = this.activity.thirdAdText;
                                    if (textView7 != null) {
                                        textView7.bringToFront();
                                        TextView textView8 = this.activity.forthAdText;
                                        if (textView8 != null) {
                                            textView8.bringToFront();
                                        } else {
                                            g_2.m("forthAdText");
                                            throw null;
                                        }
                                    } else {
                                        g_2.m("thirdAdText");
                                        throw null;
                                    }
                                } else {
                                    g_2.m("secAdText");
                                    throw null;
                                }
                            } else {
                                g_2.m("firstAdText");
                                throw null;
                            }
                        }
                    } else {
                        str = "onComplete: Successful Db NULL = ";
                        Log.i("firestoreDb", str);
                    }
                }
                // Reached on every path where task.l() is true, so "Outer" is logged whether or
                // not the record was usable.
                str = "onComplete: Successful Db Outer = ";
            } else {
                str = "onComplete: Not Successful = ";
            }
            Log.i("firestoreDb", str);
        }
    }
}
