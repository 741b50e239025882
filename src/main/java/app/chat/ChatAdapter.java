/*
 * Feeds a RecyclerView of chat entries from userList and puts a native ad row at position 1.
 * getItemViewType picks the row kind, and onCreateViewHolder inflates the ad layout or the message
 * layout to match. onBindViewHolder then does one of two things: it hands the ad holder's views to
 * the NativeAdListener to fill, or it binds the model at that position through MessageViewHolder.
 * The listener and context given to the constructor serve both kinds of row.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.ChatOneUserModel;
import app.service.notify.NativeAdListener;

import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;

import java.util.List;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 1 by the constructor. It must differ from 0, the message view type, or the two row
     * kinds could not be told apart.
     */
    public final int nativeAdType;
    public Context context;
    /**
     * Replaced each time the ad row is bound, so it holds the last ad holder bound.
     */
    public NativeAdViewHolder nativeAdHolder;
    /**
     * Static, so all ChatAdapter instances share one value.
     */
    public static boolean selectionMode = false;

    public final List<ChatOneUserModel> userList;
    public NativeAdListener itemViewOnClick;

    @Override
    public int getItemCount() {
        // No extra row is added for the ad, so with 5 models there are 5 rows, and position 1 is
        // the ad.
        return userList.size();
    }

    // The second position shows a native ad.
    @Override
    public int getItemViewType(int position) {
        return position == 1 ? this.nativeAdType : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Ad rows get their own holder, which also receives the adapter's context. Every other
        // view type, 0 or not, uses the message layout.
        if (viewType == nativeAdType) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
            Intrinsics.checkNotNullExpressionValue(adView, "LayoutInflater.from(\n   …, false\n                )");
            viewHolder = new NativeAdViewHolder(adView, this.context);
        } else if (viewType == 0) {
            View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_listitem, parent, false);
            Intrinsics.checkNotNullExpressionValue(messageView, "LayoutInflater.from(pare…_listitem, parent, false)");
            viewHolder = new MessageViewHolder(messageView);
        } else {
            View otherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_listitem, parent, false);
            Intrinsics.checkNotNullExpressionValue(otherView, "LayoutInflater.from(pare…_listitem, parent, false)");
            viewHolder = new MessageViewHolder(otherView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Uses the same type rule as creation, so the cast below matches the holder built for this
        // position.
        if (getItemViewType(position) == nativeAdType) {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            this.nativeAdHolder = adHolder;
            if (adHolder != null) {
                NativeAdListener listener = this.itemViewOnClick;
                try {
                    // Any exception while filling the ad is logged and swallowed, and the row
                    // stays as it was inflated.
                    listener.populateNativeAd(adHolder.getAdMainLayout(), adHolder.getTemplateView(), adHolder.getAdPlaceholderText());
                } catch (Exception e) {
                    Log.e("ex", "Exception_" + e);
                }
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("nativeAdHolder");
                throw null;
            }
        }
        ((MessageViewHolder) holder).bindMessage(userList.get(position), position, itemViewOnClick, context);
        return;
    }

    /**
     * Kotlin null checks reject a null list, listener or context before any of them is stored.
     */
    public ChatAdapter(List<ChatOneUserModel> userList, NativeAdListener itemViewOnClick, Context context) {
        Intrinsics.checkNotNullParameter(userList, "userList");
        Intrinsics.checkNotNullParameter(itemViewOnClick, "itemViewOnClick");
        Intrinsics.checkNotNullParameter(context, "chatOneUser");
        this.nativeAdType = 1;
        this.userList = userList;
        this.itemViewOnClick = itemViewOnClick;
        this.context = context;
    }
}
