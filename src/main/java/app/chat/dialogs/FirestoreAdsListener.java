/*
 * Fills the four promoted-app slots on the main screen from one Firestore document once its read
 * completes. For each slot it stores a link URL on the activity and sets the label to the stored
 * name plus " (AD)". It then loads the icon URL into an image view through Glide, with a bundled
 * placeholder. Last, it raises the four text labels. Nothing runs when the activity is already
 * finishing, and the outcome of the read is logged under the firestoreDb tag.
 */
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

public final class FirestoreAdsListener implements OnCompleteListener<DocumentSnapshot> {
    public final MainActivity activity;

    public FirestoreAdsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        // Holds the log message for the branch taken; the single Log.i call at the end writes it.
        String str;
        Intrinsics.checkNotNullParameter(task, "task");
        // Checked first so no view of a closing activity is touched, and nothing is logged in that
        // case.
        if (!this.activity.isFinishing()) {
            if (task.isSuccessful()) {
                DocumentSnapshot snapshot = task.getResult();
                if (snapshot != null) {
                    // When snapshot.exists() is false, the "Db NULL" line is logged and then the
                    // "Outer" line as well. A null snapshot logs only "Outer".
                    if (snapshot.exists()) {
                        MainActivity mainActivity = this.activity;
                        // String.valueOf turns a missing field into the text "null", so the stored
                        // URL is never a null reference but may be that word.
                        mainActivity.funFaceAppUrl = String.valueOf(snapshot.get("firstAdLink"));
                        this.activity.wifiAnalyzerAppUrl = String.valueOf(snapshot.get("secAdLink"));
                        this.activity.speedTestAppUrl = String.valueOf(snapshot.get("thirdAdLink"));
                        this.activity.shareAppUrl = String.valueOf(snapshot.get("forthAdLink"));
                        // The views are checked in a fixed order, and a missing one throws without
                        // being caught. For example, if thirdAdName is unset, all four URLs and
                        // the first two labels are already updated when the exception leaves this
                        // method.
                        TextView firstAdName = mainActivity.firstAdName;
                        if (firstAdName == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("firstAdName");
                            throw null;
                        }
                        // Concatenation also prints a missing field as null: a stored name of
                        // Notes shows as "Notes (AD)", a missing one as "null (AD)".
                        firstAdName.setText(snapshot.get("firstAdName") + " (AD)");
                        TextView secAdName = this.activity.secAdName;
                        if (secAdName == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("secAdName");
                            throw null;
                        }
                        secAdName.setText(snapshot.get("secAdName") + " (AD)");
                        TextView thirdAdName = this.activity.thirdAdName;
                        if (thirdAdName == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("thirdAdName");
                            throw null;
                        }
                        thirdAdName.setText(snapshot.get("thirdAdName") + " (AD)");
                        TextView forthAdName = this.activity.forthAdName;
                        if (forthAdName == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("forthAdName");
                            throw null;
                        }
                        forthAdName.setText(snapshot.get("forthAdName") + " (AD)");
                        // The finishing check is repeated before any Glide call, since Glide.with
                        // ties each request to this activity's lifecycle.
                        if (!this.activity.isFinishing()) {
                            // The placeholder drawable shows in the icon until the remote image
                            // arrives.
                            RequestBuilder n = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("firstAdIconUrl"))
                                    .placeholder(R.drawable.first_ad_icon);
                            ImageView adOneIcon = this.activity.adOneIcon;
                            if (adOneIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adOneIcon");
                                throw null;
                            }
                            n.into(adOneIcon);
                            RequestBuilder n2 = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("secAdIconUrl"))
                                    .placeholder(R.drawable.sec_ad_icon);
                            ImageView adTwoIcon = this.activity.adTwoIcon;
                            if (adTwoIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adTwoIcon");
                                throw null;
                            }
                            n2.into(adTwoIcon);
                            RequestBuilder n3 = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("thirdAdIconUrl"))
                                    .placeholder(R.drawable.third_ad_icon);
                            ImageView adThirdIcon = this.activity.adThirdIcon;
                            if (adThirdIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adThirdIcon");
                                throw null;
                            }
                            n3.into(adThirdIcon);
                            RequestBuilder n4 = (RequestBuilder) Glide.with(this.activity).load(snapshot.get("forthAdIconUrl"))
                                    .placeholder(R.drawable.forth_ad_icon);
                            ImageView adForthIcon = this.activity.adForthIcon;
                            if (adForthIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adForthIcon");
                                throw null;
                            }
                            n4.into(adForthIcon);
                            // bringToFront moves each label to the top of its parent's drawing
                            // order. It is then drawn over its sibling views, such as the icons if
                            // they share a parent.
                            TextView firstAdText = this.activity.firstAdText;
                            if (firstAdText != null) {
                                firstAdText.bringToFront();
                                TextView secAdText = this.activity.secAdText;
                                if (secAdText != null) {
                                    secAdText.bringToFront();
                                    TextView thirdAdText = this.activity.thirdAdText;
                                    if (thirdAdText != null) {
                                        thirdAdText.bringToFront();
                                        TextView forthAdText = this.activity.forthAdText;
                                        if (forthAdText != null) {
                                            forthAdText.bringToFront();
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
                // Reached on every path where task.isSuccessful() is true, so "Outer" is logged whether or
                // not the record was usable.
                str = "onComplete: Successful Db Outer = ";
            } else {
                // A failed task updates no slot and logs only this message.
                str = "onComplete: Not Successful = ";
            }
            Log.i("firestoreDb", str);
        }
    }
}
