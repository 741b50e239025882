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

import l.q.c.g_2;

/**
 * Chat list in which position 1 is an ad row and every other position binds the user at the same
 * index.
 */
public final class ChatAdapter extends RecyclerView.e<RecyclerView.a0> {
    public final int nativeAdType;
    public Context context;
    public NativeAdItemHolder nativeAdHolder;
    public static boolean hasNativeAd = false;

    public final List<ChatOneUserModel> userList;
    public NativeAdListener itemViewOnClick;

    @Override
    public int b() {
        return userList.size();
    }

    // The second position shows a native ad.
    @Override
    public int d(int i) {
        // nativeAdType is 1 and messages use 0, so the two never collide; a list with a single
        // entry never shows the ad.
        return i == 1 ? this.nativeAdType : 0;
    }

    @Override
    public RecyclerView.a0 h(ViewGroup parent, int viewType) {
        RecyclerView.a0 viewHolder;
        g_2.e(parent, "parent");

        // Any other view type falls back to the message layout.
        if (viewType == nativeAdType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
            g_2.d(inflate, "LayoutInflater.from(\n   …, false\n                )");
            viewHolder = new NativeAdItemHolder(inflate, this.context);
        } else if (viewType == 0) {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_listitem, parent, false);
            g_2.d(inflate2, "LayoutInflater.from(pare…_listitem, parent, false)");
            viewHolder = new MessageViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_listitem, parent, false);
            g_2.d(inflate3, "LayoutInflater.from(pare…_listitem, parent, false)");
            viewHolder = new MessageViewHolder(inflate3);
        }
        return viewHolder;
    }

    @Override
    public void g(RecyclerView.a0 holder, int i) {
        g_2.e(holder, "holder");
        // Position 1 binds no user, so userList.get(1) is never displayed; the item count stays
        // userList.size().
        if (d(i) == nativeAdType) {
            NativeAdItemHolder nativeAdItemHolder = (NativeAdItemHolder) holder;
            this.nativeAdHolder = nativeAdItemHolder;
            if (nativeAdItemHolder != null) {
                NativeAdListener listener = this.itemViewOnClick;
                try {
                    // Errors from ad loading are only logged, so they never propagate out of
                    // binding.
                    listener.loadNativeAd(nativeAdItemHolder.adContainer, nativeAdItemHolder.adView, nativeAdItemHolder.adPlaceholder);
                } catch (Exception e) {
                    c.b.a.a.a.z("Exception_", e, "ex");
                }
                return;
            } else {
                g_2.m("nativeAdHolder");
                throw null;
            }
        }
        ((MessageViewHolder) holder).bindMessage(userList.get(i), i, itemViewOnClick, context);
        return;
    }

    public ChatAdapter(List<ChatOneUserModel> userList, NativeAdListener itemViewOnClick, Context chatOneUser) {
        g_2.e(userList, "userList");
        g_2.e(itemViewOnClick, "itemViewOnClick");
        g_2.e(chatOneUser, "chatOneUser");
        this.nativeAdType = 1;
        this.userList = userList;
        this.itemViewOnClick = itemViewOnClick;
        this.context = chatOneUser;
    }
}
