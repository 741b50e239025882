package app.chat.dialogs;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the main screen's four ad slots from one fetched record when the task completes: link
 * fields go into the activity's URL strings, name fields into labels, icon fields into image
 * views.
 */
public final class FirestoreAdsListener implements OnCompleteListener<DocumentSnapshot> {
    public final MainActivity activity;

    public FirestoreAdsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        String str;
        Intrinsics.checkNotNullParameter(task, "task");
        // Once the activity is finishing, nothing is touched or logged, so a completion that
        // arrives after the screen closes is ignored.
        if (!this.activity.isFinishing()) {
            if (task.isSuccessful()) {
                DocumentSnapshot snapshot = task.getResult();
                if (snapshot != null) {
                    // When snapshot.a() is false, the "Db NULL" line is logged and then the
                    // "Outer" line as well. A null snapshot logs only "Outer".
                    if (snapshot.exists()) {
                        MainActivity mainActivity = this.activity;
                        // String.valueOf keeps each URL non-null, and a null value is stored as
                        // the text "null". The URLs are set before any view check, so they stay
                        // set even if a later view is unbound.
                        mainActivity.funFaceAppUrl = String.valueOf(snapshot.get("firstAdLink"));
                        this.activity.wifiAnalyzerAppUrl = String.valueOf(snapshot.get("secAdLink"));
                        this.activity.speedTestAppUrl = String.valueOf(snapshot.get("thirdAdLink"));
                        this.activity.shareAppUrl = String.valueOf(snapshot.get("forthAdLink"));
                        TextView textView = mainActivity.firstAdName;
                        // Each unbound view ends the callback with the NullPointerException from
                        // throw null, and the remaining slots stay unfilled.
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firstAdName");
                            throw null;
                        }
                        textView.setText(snapshot.get("firstAdName") + " (AD)");
                        TextView textView2 = this.activity.secAdName;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secAdName");
                            throw null;
                        }
                        textView2.setText(snapshot.get("secAdName") + " (AD)");
                        TextView textView3 = this.activity.thirdAdName;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("thirdAdName");
                            throw null;
                        }
                        textView3.setText(snapshot.get("thirdAdName") + " (AD)");
                        TextView textView4 = this.activity.forthAdName;
                        if (textView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("forthAdName");
                            throw null;
                        }
                        textView4.setText(snapshot.get("forthAdName") + " (AD)");
                        // Checked again before the four icon loads, which are tied to this
                        // activity, are started.
                        if (!this.activity.isFinishing()) {
                            // Each slot pairs its icon URL field with its own bundled drawable,
                            // first with first_ad_icon and so on. Keep these pairs aligned when
                            // slots change.
                            RequestBuilder n = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("firstAdIconUrl"))
                                    .placeholder(R.drawable.first_ad_icon);
                            ImageView imageView = this.activity.adOneIcon;
                            if (imageView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adOneIcon");
                                throw null;
                            }
                            n.into(imageView);
                            RequestBuilder n2 = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("secAdIconUrl"))
                                    .placeholder(R.drawable.sec_ad_icon);
                            ImageView imageView2 = this.activity.adTwoIcon;
                            if (imageView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adTwoIcon");
                                throw null;
                            }
                            n2.into(imageView2);
                            RequestBuilder n3 = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("thirdAdIconUrl"))
                                    .placeholder(R.drawable.third_ad_icon);
                            ImageView imageView3 = this.activity.adThirdIcon;
                            if (imageView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adThirdIcon");
                                throw null;
                            }
                            n3.into(imageView3);
                            RequestBuilder n4 = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("forthAdIconUrl"))
                                    .placeholder(R.drawable.forth_ad_icon);
                            ImageView imageView4 = this.activity.adForthIcon;
                            if (imageView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adForthIcon");
                                throw null;
                            }
                            n4.into(imageView4);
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
                                            Intrinsics.throwUninitializedPropertyAccessException("forthAdText");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("thirdAdText");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("secAdText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("firstAdText");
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
