/*
 * Shows the stored chats as a one-column grid, lets the user multi-select rows to delete them, and
 * fills a native ad slot for the adapter. onCreateView inflates the layout, builds a
 * ChatUserAdapter over items and publishes it through StatusSaver. It then observes the chat view
 * model: each non-empty chat list is handed to a new ChatListLoader, and an empty one shows the
 * empty view. Row clicks either open ChatOneUser or, once a long press has turned on selection
 * mode, toggle rows in items and selectedItems and keep the select-all icon, its tag and the count
 * text in step. The three bar buttons share SelectClickListener, and onDestroy releases the ad and
 * cancels the loader's job.
 */
package app.chat.hidden;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.GlobalProfilePicFetcher;
import app.chat.ChatUserAdapter;
import app.chat.NativeAdViewHolder;
import app.chat.store.Student;
import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.PauseViewModel;
import app.media.model.ChatAllUserModel;
import app.media.storage.StatusSaver;
import app.chat.dialogs.DismissDialogClickListener;
import app.service.notify.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.TemplateView;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.R;
import com.fentalix.whatstool.statussaver.directchat.unseen.hiddenchat.activities.ChatOneUser;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Acts as both the adapter's item listener and its native-ad listener, so the adapter calls back
 * into onItemClick, onItemLongClick and populateNativeAd.
 */
public final class ChatListFragmentnew extends Fragment implements ChatUserAdapter.ItemActionListener, NativeAdListener {
    public static final int defaultViewType;

    public TextView txtSelected;
    public LinearLayout emptyIcon;
    public ImageView selectAll;
    public LinearLayout deleteLayout;

    /**
     * Set to true only when an ad arrives in onNativeAdLoaded, and cleared in onDestroy; together
     * with loadedNativeAd it decides whether populateNativeAd starts a load or reuses the cached
     * ad.
     */
    public boolean adLoaded;
    public NativeAd loadedNativeAd;

    /**
     * Rows given to the adapter; onItemClick and onItemLongClick index it by adapter position and
     * flip each model's isChecked.
     */
    public ArrayList<ChatAllUserModel> items = new ArrayList<>();
    /**
     * Models currently checked, in the order they were picked, and passed to every ChatListLoader.
     * remove works by equals, so a row leaves the list only when ChatAllUserModel equality matches
     * the entry that was added.
     */
    public final ArrayList<ChatAllUserModel> selectedItems = new ArrayList<>();
    public ConstraintLayout selectionLayout;
    public Context rootContext;
    /**
     * Boxed flag read by onItemClick; a long press sets it to true, and only
     * setSelectionMode(false) resets it.
     */
    public Boolean selectionMode = Boolean.FALSE;
    /**
     * Latest loader; each new one replaces this reference, and onDestroy cancels only the job of
     * the one held here.
     */
    public ChatListLoader backgroundTask;
    /**
     * Resolved from Koin on the first getValue, which happens when onCreateView starts observing
     * chats.
     */
    public final kotlin.Lazy chatViewModel = kotlin.LazyKt.lazy(new ChatViewModelProvider(this, null, null));
    /**
     * Searched by name in onItemClick to reset a chat's unread count.
     */
    public final ArrayList<Student> userChats = new ArrayList<>();
    /**
     * Also resolved lazily; onItemClick sets its paused value to TRUE before opening a chat.
     */
    public final kotlin.Lazy selectionViewModel = kotlin.LazyKt.lazy(new SelectionViewModelProvider(this, null, null));

    /**
     * Maps view ids to views for findViewCached; it is cleared in onDestroyView.
     */
    public HashMap viewCache;

    static {
        defaultViewType = 0;
    }

    /**
     * Called by the adapter with the ad row's views. Until an ad has arrived it starts a load, so
     * each call made before the first ad's callback sends another request. Afterwards it binds
     * loadedNativeAd with no new request. Any exception, including one from loadNativeAd, is
     * swallowed.
     */
    @Override
    public void populateNativeAd(RelativeLayout relativeLayout, TemplateView myTemplate, TextView adPlaceText) {

        try {
            // Rows can be bound after the fragment detaches, and rootContext is needed to build
            // the AdLoader.
            if (getActivity() == null || !isAdded() || rootContext == null) {
                return;
            }
            if (!adLoaded)
            {
                Log.i("onCheckIt", "loadAd: first loaded done ");
                loadNativeAd(adPlaceText, myTemplate);
            }
            else if(getActivity() == null || !isAdded() || rootContext == null || loadedNativeAd==null)
            {
                return;
            }
            else
            {
                // The placeholder text is hidden and the template shown before the cached ad is
                // attached to it.
                adPlaceText.setVisibility(View.GONE);
                myTemplate.setVisibility( View.VISIBLE);
                adLoaded = true;
                myTemplate.setNativeAd(loadedNativeAd);
                Log.i("onCheckIt", "loadAd: 2nd loaded done ");

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows or hides the selection bar and the delete bar. Turning it on does not set the
     * selectionMode field; onItemLongClick sets that first. Turning it off also clears the field,
     * so the next row click opens a chat again.
     */
    public final void setSelectionMode(boolean selectionMode)
    {
        if(selectionMode)
        {
            ViewGroup viewGroup = this.selectionLayout;
            viewGroup.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility( View.VISIBLE);

        }
        else
        {
            this.selectionMode = false;
            ViewGroup viewGroup = this.selectionLayout;
            viewGroup.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Builds an AdLoader for the unit id in the string resources and fills the given views once an
     * ad arrives. Only a missing resource is caught here; other exceptions reach the caller.
     */
    public final void loadNativeAd(TextView adPlaceText, TemplateView myTemplate) {

        try {
            if (getActivity() == null || !isAdded()) {
                return;
            }

            Context adContext = rootContext;
            if (adContext == null) {
                return;
            }
            String adUnitId = getResources().getString(R.string.admob_nativeadvance_id);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(adContext, adUnitId);

            NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public final void onNativeAdLoaded(NativeAd nativeAd) {
                    // The load is asynchronous, so the fragment may be gone when the ad is
                    // delivered; the ad is then dropped and adLoaded stays false.
                    if (ChatListFragmentnew.this.getActivity() == null || !isAdded() || rootContext == null) {
                        return;
                    }

                    adPlaceText.setVisibility(View.GONE);
                    myTemplate.setVisibility(View.VISIBLE);
                    // Caching the ad lets later populateNativeAd calls bind it to new holders
                    // without another request.
                    adLoaded = true;
                    myTemplate.setNativeAd(nativeAd);
                    loadedNativeAd = nativeAd;
                }
            };

            AdLoader adLoader = adLoaderBuilder.forNativeAd(nativeAdLoadedListener).build();
            AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            adLoader.loadAd(request);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.tab1_chat, container, false);
        // Must be set before the adapter is built, because the adapter and the ad code both read
        // rootContext.
        Context context = rootView.getContext();
        this.rootContext = context;
        // The senders' stored pictures, which the rows show
        GlobalProfilePicFetcher.Companion.startFetcher(context);

        // Turn the screen on; the chats stay behind the lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.setTurnScreenOn(true);
            }

            activity = this.getActivity();
            if (activity != null) {
                activity.setShowWhenLocked(false);
            }
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.chat_recyclerView);
        View emptyFound = rootView.findViewById(R.id.empty);

        emptyIcon = ((LinearLayout) emptyFound);
        ImageView cross = rootView.findViewById(R.id.multu_cross);
        this.selectionLayout = rootView.findViewById(R.id.cv_item_selection);

         TextView selectedText = rootView.findViewById(R.id.tv_itm_select);
        this.txtSelected = selectedText;

         ImageView selectAllIcon = rootView.findViewById(R.id.slect_all);
        this.selectAll = ((ImageView) selectAllIcon);

         LinearLayout deleteBar = rootView.findViewById(R.id.delete_layout);
        this.deleteLayout = deleteBar;

         TextView textCheck = rootView.findViewById(R.id.textCheck);

        Context viewContext = this.getContext();
        // With one column the grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(viewContext, 1);
        recyclerView.setLayoutManager(layoutManager);
        // Stays hidden until the observer reports an empty chat list.
        this.emptyIcon.setVisibility(View.GONE);


        // The tag mirrors the icon's drawable id and is what SelectClickListener reads to choose
        // between select-all and clear; starting with the unchecked id makes the first press
        // select all.
        this.selectAll.setTag(R.drawable.img_uncheck_single);
        // The adapter is published in StatusSaver so that onDestroy, onItemClick and
        // onItemLongClick reach it there; it holds the same items list the click handlers index by
        // position.
        recyclerView.setAdapter(StatusSaver.chatUserAdapter = new ChatUserAdapter(this.items, this, rootContext, this));
        ((ChatViewModel) this.chatViewModel.getValue()).chats.observe(this.getViewLifecycleOwner(), new Observer() {


            // Runs on each emission while the view lifecycle is active. A non-empty list starts a
            // new ChatListLoader with the current row count, the selection and the chats; a null
            // or empty list shows the empty view in place of the list.
            @Override
            public void onChanged(Object value) {
                List chats = (List) value;
                try {
                    if (chats != null && !chats.isEmpty()) {
                        Log.i("chatRecyc", "onPostExecute: lastMsgOfAllUsers =  333 ");
                         ChatListFragmentnew fragment = ChatListFragmentnew.this;
                        // Replaces the previous loader reference without cancelling it. The last
                        // argument is 69 here, while the select-all path passes 44 and the
                        // clearing paths pass 53.
                        fragment.setBackgroundTask(new ChatListLoader(fragment, items.size(), selectedItems, chats, 69));
                        ChatListFragmentnew.this.getBackgroundTask().loadChats();

                    } else {
                        LinearLayout emptyLL = (LinearLayout) ChatListFragmentnew.this.findViewCached(R.id.empty);
                        emptyLL.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        Log.i("chatRecyc", "onCreateView: inside empty  44444 ");
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // All three bar buttons share SelectClickListener, and the number picks the action.
        this.selectAll.setOnClickListener(new SelectClickListener(0, this));
        this.deleteLayout.setOnClickListener(new SelectClickListener(1, this));
        cross.setOnClickListener(new SelectClickListener(2, this));
        return rootView;
    }

    /**
     * Message clicks and long clicks have no effect in this list.
     */
    @Override
    public void onMessageClick(int position) {
    }

    @Override
    public void onMessageLongClick(int position) {
    }

    /**
     * Destroys the ad held by the adapter's current ad holder and cancels the latest loader's job.
     * Exceptions in either step are swallowed, so super.onDestroy still runs when cleanup fails.
     */
    @Override
    public void onDestroy() {

        try {
            adLoaded = false;
             ChatUserAdapter adapter = StatusSaver.chatUserAdapter;
            if (adapter != null && adapter != null) {
                try {
                     NativeAdViewHolder holder = adapter.currentHolder;
                    if (holder != null) {
                        TemplateView templateView = holder.getTemplateView();
                        templateView.destroyNativeAd();
                    }
                } catch (Exception e) {
                }
            }

            ChatListLoader loader = this.backgroundTask;
            if (loader != null) {
                loader.job.cancel(null);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("activityFrag", "onResume: frag onResume ChatAll ");
    }

    /**
     * Clearing the cache drops views of the destroyed hierarchy, so findViewCached looks them up
     * again in the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Finds a view under the fragment's current root and remembers it by id. Before onCreateView
     * returns or after the view is destroyed it returns null and caches nothing. An id that is not
     * found is stored as null, which reads as a miss, so it is searched again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView;
        if ((cachedView = (View) this.viewCache.get(id)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cachedView = root.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Handles the three bar buttons by action code; any other code reaches throw null, which
     * throws a NullPointerException. The fragment is stored as Object and cast on each use.
     */
    public static final class SelectClickListener implements View.OnClickListener {
        // 0: toggle select all, 1: ask to delete the selection, 2: leave selection mode
        public final int action;
        public final Object listFragment;

        public SelectClickListener(int action, Object listFragment) {
            this.action = action;
            this.listFragment = listFragment;
        }

        @Override
        public final void onClick(View view) {
            int selectedAction = this.action;
            if (selectedAction != 0) {
                Object target = this.listFragment;
                if (selectedAction != 1) {
                    if (selectedAction != 2) {
                        throw null;
                    }
                     ChatListFragmentnew fragment = (ChatListFragmentnew) target;
                    // Leaving selection mode runs a loader with 53, the same value the select-all
                    // toggle passes when clearing, then hides the bars and resets the icon and its
                    // tag to unchecked.
                    fragment.setBackgroundTask(new ChatListLoader(fragment, fragment.items.size(), ((ChatListFragmentnew) this.listFragment).selectedItems, null, 53));
                    ((ChatListFragmentnew) this.listFragment).getBackgroundTask().loadChats();
                  ((ChatListFragmentnew) this.listFragment).setSelectionMode(false);
                    ((ChatListFragmentnew) this.listFragment).getSelectAll().setImageResource(R.drawable.img_uncheck_single);
                    ((ChatListFragmentnew) this.listFragment).getSelectAll().setTag(R.drawable.img_uncheck_single);
                } else {
                    // The delete dialog opens only when at least one row is selected; otherwise a
                    // toast asks for a selection.
                    if (!((ChatListFragmentnew) target).selectedItems.isEmpty()) {
                        ChatListFragmentnew dialogFragment = (ChatListFragmentnew) target;
                        AlertDialog.Builder builder = new AlertDialog.Builder(dialogFragment.getContext());
                        LayoutInflater layoutInflater = dialogFragment.getLayoutInflater();
                        View dialogView = layoutInflater.inflate(R.layout.dialog, null);
                        View crossFound = dialogView.findViewById(R.id.iv_cross_icon);
                        ImageView cross = (ImageView) crossFound;
                        View yesFound = dialogView.findViewById(R.id.btn_yes);
                        Button yesButton = (Button) yesFound;
                        builder.setView(dialogView);
                        AlertDialog dialog = builder.create();
                        if (dialog != null) {
                            dialog.show();
                        }

                        // The cross only dismisses the dialog; the yes button hands the fragment
                        // and the dialog to ResetSelectionClickListener.
                        cross.setOnClickListener(new DismissDialogClickListener(dialog));
                        yesButton.setOnClickListener(new ResetSelectionClickListener(dialogFragment, dialog));
                    } else {
                        Toast.makeText(((ChatListFragmentnew) target).getActivity(), "Please select any item", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // The icon's tag, not its image, holds the state. Unchecked switches to tick and
                // runs the loader with 44; tick switches back and runs it with 53; any other tag
                // does nothing.
                Object tag = ((ChatListFragmentnew) this.listFragment).getSelectAll().getTag();
                ChatListFragmentnew fragment;
                ChatListLoader loader;
                if (Objects.equals(tag, R.drawable.img_uncheck_single)) {
                    ((ChatListFragmentnew) this.listFragment).getSelectAll().setImageResource(R.drawable.tick);
                    ((ChatListFragmentnew) this.listFragment).getSelectAll().setTag(R.drawable.tick);
                    fragment = (ChatListFragmentnew) this.listFragment;
                    loader = new ChatListLoader(fragment, fragment.items.size(), ((ChatListFragmentnew) this.listFragment).selectedItems, null, 44);
                } else {
                    tag = ((ChatListFragmentnew) this.listFragment).getSelectAll().getTag();
                    if (!Objects.equals(tag, R.drawable.tick)) {
                        return;
                    }

                    ((ChatListFragmentnew) this.listFragment).getSelectAll().setImageResource(R.drawable.img_uncheck_single);
                    ((ChatListFragmentnew) this.listFragment).getSelectAll().setTag(R.drawable.img_uncheck_single);
                    fragment = (ChatListFragmentnew) this.listFragment;
                    loader = new ChatListLoader(fragment, fragment.items.size(), ((ChatListFragmentnew) this.listFragment).selectedItems, null, 53);
                }

                // The new loader replaces backgroundTask before loadChats is called on it through
                // getBackgroundTask.
                fragment.setBackgroundTask(loader);
                ((ChatListFragmentnew) this.listFragment).getBackgroundTask().loadChats();
            }

        }
    }

    public final ChatListLoader getBackgroundTask() {
        return this.backgroundTask;
    }

    public final ImageView getSelectAll() {
        return this.selectAll;
    }

    public final void setBackgroundTask(ChatListLoader backgroundTask) {
        this.backgroundTask = backgroundTask;
    }

    /**
     * Outside selection mode it opens the chat; inside it toggles the clicked row. Any exception,
     * such as a position outside items, is caught and logged.
     */
    @Override
    public void onItemClick(View view, String name, int position) {

        try {
            Boolean inSelection = this.selectionMode;
            if (!inSelection.booleanValue()) {
                ((PauseViewModel) this.selectionViewModel.getValue()).paused.setValue(Boolean.TRUE);
               // After pausing, the chat with this name, if found, has its unread count reset to
               // "0"; a name with no match is only logged.
               List<Student> allUserChat = this.userChats;
               // -1 marks no match; the loop stops at the first equal name, so with duplicate
               // names only the first one is reset.
               int chatIndex = -1;
                Iterator<Student> iterator = allUserChat.iterator();
                for(int i = 0; iterator.hasNext(); ++i) {
                    if (Objects.equals(iterator.next().name, name)) {
                        chatIndex = i;
                        break;
                    }
                }

                if (chatIndex != -1) {
                    Log.i("countGin", "OnItemClick: 1111 = " + this.userChats.get(chatIndex).countMsg);
                    Student userChat = this.userChats.get(chatIndex);
                    userChat.countMsg = "0";
                }
                else{
                    Log.i("countGin", "OnItemClick: 2222 = " + name);
                }

                // The picture comes from the adapter's filtered list at this position, not from
                // items, so here position refers to the list the adapter is showing.
                byte[] dpImage = StatusSaver.helpers.bitmapToBytes(StatusSaver.chatUserAdapter.getFilteredUsers().get(position).dpPic);
                Intent intent = new Intent(this.getActivity(), ChatOneUser.class);
                intent.putExtra("name", name);
                intent.putExtra("DP_IMAGE_KEY", dpImage);
                Activity activity = this.getActivity();
                // startActivity is skipped when the fragment has no activity.
                if (activity != null) {
                    activity.startActivity(intent);
                }

            } else {
                // A model's isChecked and its membership in selectedItems change together, so the
                // two stay in step.
                if (items.get(position).isChecked) {
                    items.get(position).isChecked = (false);
                    selectedItems.remove(items.get(position));

                } else {
                    items.get(position).isChecked = (true);
                    selectedItems.add(items.get(position));

                }
                // With more than five items one is left out of the count: 7 items show the tick at
                // 6 selected and the unchecked icon below 6, while 4 items need all 4. A count
                // above the target leaves the icon as it was.
                if (items.size() > 5) {
                    if (items.size() - 1 > selectedItems.size()) {
                        selectAll.setImageResource(R.drawable.img_uncheck_single);
                        selectAll.setTag(R.drawable.img_uncheck_single);
                    } else if (items.size() - 1 == selectedItems.size()) {
                        selectAll.setImageResource(R.drawable.tick);
                        selectAll.setTag(R.drawable.tick);
                    }
                } else if (items.size() > selectedItems.size()) {
                    selectAll.setImageResource(R.drawable.img_uncheck_single);
                    selectAll.setTag(R.drawable.img_uncheck_single);
                } else if (items.size() == selectedItems.size()) {
                    selectAll.setImageResource(R.drawable.tick);
                    selectAll.setTag(R.drawable.tick);
                }
                txtSelected.setText(selectedItems.size() + " item selected");
                RecyclerView.Adapter adapter = StatusSaver.chatUserAdapter;
                if (adapter != null) {
                    // A full refresh redraws the check state of every row.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Log.d("__exception", "Exception__" + e);
        }
    }

    /**
     * Turns selection mode on, toggles the pressed row, syncs the select-all icon with the same
     * rule as onItemClick and shows the bars. It has no try block, so a position outside items
     * throws IndexOutOfBoundsException to the caller.
     */
    @Override
    public void onItemLongClick(View view, int position) {

        selectionMode = true;
        if (items.get(position).isChecked) {
            items.get(position).isChecked = (false);
            selectedItems.remove(items.get(position));

        } else {
            items.get(position).isChecked = (true);
            selectedItems.add(items.get(position));

        }
        int drawableId;
        ImageView selectAllView;
        // As in onItemClick, the placeholder row at index 5 of a list of more than five items is
        // not counted.
        int rowCount = items.size() > 5 ? items.size() - 1 : items.size();
        // With 8 items rowCount is 7: 7 selected shows the tick, fewer shows unchecked, and more
        // leaves the icon unchanged.
        if (rowCount > selectedItems.size()) {
            selectAllView = selectAll;
            drawableId = R.drawable.img_uncheck_single;
            selectAll.setImageResource(R.drawable.img_uncheck_single);
            selectAllView.setTag(drawableId);
        } else if (rowCount == selectedItems.size()) {
            selectAllView = selectAll;
            drawableId = R.drawable.tick;
            selectAll.setImageResource(R.drawable.tick);
            selectAllView.setTag(drawableId);
        }
        setSelectionMode(true);
        txtSelected.setText(this.selectedItems.size() + " item selected");
        RecyclerView.Adapter adapter = StatusSaver.chatUserAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A Koin lookup wrapped as a Kotlin lambda for kotlin.LazyKt.lazy; invoke fetches
     * ChatViewModel from the Koin instance reached through the fragment's ComponentCallbacks. The
     * qualifier and parameters arguments are not kept, and null is passed for both.
     */
    public static final class ChatViewModelProvider extends kotlin.jvm.internal.Lambda<ChatViewModel> implements kotlin.jvm.functions.Function0<ChatViewModel> {
        public final ComponentCallbacks callbacks;

        @Override
        public final ChatViewModel invoke() {
            return (ChatViewModel) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChatViewModel.class), null, null);
        }

        public ChatViewModelProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
            // super(0) declares a lambda with no parameters, matching Function0.
            super(0);
            this.callbacks = callbacks;
        }
    }

    /**
     * The same Koin lookup as ChatViewModelProvider, for PauseViewModel; again the qualifier and
     * parameters are ignored.
     */
    public static final class SelectionViewModelProvider extends kotlin.jvm.internal.Lambda<PauseViewModel> implements kotlin.jvm.functions.Function0<PauseViewModel> {
        public final ComponentCallbacks callbacks;

        @Override
        public final PauseViewModel invoke() {
            return (PauseViewModel) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PauseViewModel.class), null, null);
        }

        public SelectionViewModelProvider(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
        }
    }
}
