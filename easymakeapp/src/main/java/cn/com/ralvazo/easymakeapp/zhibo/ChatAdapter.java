/*
 * Feeds a RecyclerView of live chat rows from an ordered list of ChatItem entries. getItemViewType
 * turns each item's type string into a view type, and onCreateViewHolder inflates the welcome,
 * text or gift layout for the fixed orientation. onBindViewHolder then fills the row according to
 * the holder's class. The add methods keep a welcome item pinned at index 0 by moving other
 * inserts at 0 to 1, and every change ends with notifyDataSetChanged. Gift rows resolve their name
 * and icon through giftMap, which is keyed by the gift id carried in the message content.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.live.LiveSession;
import cn.com.ralvazo.easymakelibrary.live.event.ChatBaseMsg;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.widget.RoundRectImageView;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = ChatAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private Context context;

    private OnChatClickListener clickListener;
    /**
     * Held by reference as passed to setGiftList; only getGifts and clearChatItems use it, and
     * clearing it also empties the caller's list.
     */
    private List<Gift> giftList;
    /**
     * Maps a gift id (the content of a gift ChatMsg) to its Gift. It is null until setGiftMap is
     * called, and while it is null gift rows show no gift name and bindGiftViewHolder does
     * nothing.
     */
    private Map<String, Gift> giftMap;

    /**
     * Backing list for all rows: index i here is adapter position i, and a welcome item, when
     * present, is expected at index 0.
     */
    private List<ChatItem> chatItems;

    enum ScreenOrientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Set at construction and never changed; it picks horizontal or vertical layouts and text
     * colors.
     */
    private ScreenOrientation screenOrientation;

    public ChatAdapter(Context context, ScreenOrientation screenOrientation) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.screenOrientation = screenOrientation;

        chatItems = new ArrayList<>();
    }

    public void setOnItemClickListener(OnChatClickListener listener) {
        clickListener = listener;
    }

    /**
     * 专门处理字符消息
     */
    private class TextViewHolder extends NormalBaseViewHolder {

        /**
         * Adds nothing to the base holder; text, red bag and any unknown message types all bind
         * through it.
         */
        private TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the avatar, badge, name, level and content views shared by text and gift rows, and
     * forwards taps on the row root to clickListener.
     */
    class NormalBaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_item)
        RelativeLayout itemRootView;

        @BindView(R.id.iv_userhead)
        RoundRectImageView iv_userhead;
        @BindView(R.id.chat_item_host)
        ImageView chat_item_host;
        @BindView(R.id.chat_item_admin)
        ImageView chat_item_admin;

        @BindView(R.id.chat_item_name)
        TextView chat_item_name;
        @BindView(R.id.chat_item_level)
        TextView chat_item_level;

        @BindView(R.id.tv_chatcontent)
        TextView tv_chatcontent;

        private NormalBaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife picks the binding for the runtime class, so for a GiftViewHolder this
            // call also fills img_gift and tv_gift_num, because its binding extends the base one.
            ButterKnife.bind(this, itemView);

            itemRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    if (clickListener != null && position != RecyclerView.NO_POSITION) {
                        // getAdapterPosition is read at click time so the item matches the row's
                        // current place after inserts. While clickListener is null or the position
                        // is not yet known, clicks are dropped.
                        clickListener.onChatItemClicked(v, position, chatItems.get(position));
                    }
                }
            });
        }
    }

    /**
     * 专门处理礼物消息
     */
    class GiftViewHolder extends NormalBaseViewHolder {

        @BindView(R.id.img_gift)
        ImageView img_gift;
        @BindView(R.id.tv_gift_num)
        TextView tv_gift_num;

        private GiftViewHolder(View itemView) {
            super(itemView);

        }

    }

    class WelcomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_item_welcome)
        TextView chat_item_welcome;

        private WelcomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == LiveSession.EnumOpenFireType.welcome.value()) {
            return new WelcomeViewHolder(inflater.inflate(screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_welcome_horizontal : R.layout.item_chat_welcome_vertical, parent, false));
        } else if (viewType == LiveSession.EnumOpenFireType.text.value()) {
            return new TextViewHolder(inflater.inflate(screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_msg_horizontal : R.layout.item_chat_msg_vertical, parent, false));
        } else if (viewType == LiveSession.EnumOpenFireType.gift.value()) {
            return new GiftViewHolder(inflater.inflate(screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_gift_horizontal : R.layout.item_chat_gift_vertical, parent, false));
        } else if(viewType == LiveSession.EnumOpenFireType.pickRedBag.value()){
            return new TextViewHolder(inflater.inflate(screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_msg_horizontal : R.layout.item_chat_msg_vertical, parent, false));
        } else { // Other Types can Process Like Normal Text Message.
            return new TextViewHolder(inflater.inflate(screenOrientation == ScreenOrientation.HORIZONTAL ?
                    R.layout.item_chat_msg_horizontal : R.layout.item_chat_msg_vertical, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null holder or a null item returns without touching the views.
        if (holder == null) {
            return;
        }

        ChatItem chatItem = chatItems.get(position);
        if (chatItem == null) {
            return;
        }

        // TextViewHolder and GiftViewHolder both extend NormalBaseViewHolder but not each other,
        // so the order of these checks does not matter; gift rows get the shared fields first and
        // then the gift icon and count.
        if (holder instanceof WelcomeViewHolder) {
            WelcomeViewHolder welcomeViewHolder = (WelcomeViewHolder)holder;
            bindWelcomeViewHolder(welcomeViewHolder, chatItem);
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder)holder;
            bindNormalViewHolder(textViewHolder, chatItem);
        } else if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftViewHolder = (GiftViewHolder)holder;
            bindNormalViewHolder(giftViewHolder, chatItem);
            bindGiftViewHolder(giftViewHolder, chatItem);
        }
    }

    @Override
    public int getItemCount() {
        if (chatItems == null) {
            return 0;
        }

        Log.e(TAG, "chatItems size:" + chatItems.size());
        return chatItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Welcome, text and gift type strings map to their own values. Any other string, a null
        // item or any exception falls through to the text value. For example, a pickRedBag item
        // gets a TextViewHolder, and bindNormalViewHolder still takes the red bag branch because
        // it reads chatItem.type() again.
        try {
            ChatItem chatItem = chatItems.get(position);
            String msgType = chatItem.type();
            if (LiveSession.EnumOpenFireType.welcome.toString().equals(msgType)) {
                return LiveSession.EnumOpenFireType.welcome.value();
            } else if (LiveSession.EnumOpenFireType.text.toString().equals(msgType)) {
                return LiveSession.EnumOpenFireType.text.value();
            } else if (LiveSession.EnumOpenFireType.gift.toString().equals(msgType)) {
                return LiveSession.EnumOpenFireType.gift.value();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LiveSession.EnumOpenFireType.text.value();
    }

    public void setGiftList(List<Gift> giftList) {
        this.giftList = giftList;
    }

    public List<Gift> getGifts() {
        return giftList;
    }

    public void setGiftMap(Map<String, Gift> giftMap) {
        this.giftMap = giftMap;
    }

    public interface OnChatClickListener {
        void onChatItemClicked(View view, int position, ChatItem chatItem);
    }

    public boolean hasWelcome() {

        // True only when the list is non-empty and its first item's type equals the welcome enum
        // name; dealAddIndex uses this to step past the welcome row.
        return chatItems.size() >= 1 && chatItems.get(0).type().equals(LiveSession.EnumOpenFireType.welcome.toString());
    }

    /**
     * Welcome items go exactly where asked, while any other item asked for index 0 lands at 1 when
     * a welcome row is first. For example, with [welcome, a], addChatItem(0, b) gives [welcome, b,
     * a]. A location past the list size throws IndexOutOfBoundsException.
     */
    public void addChatItem(int location, ChatItem chatItem) {

        if (Objects.equals(chatItem.type(), LiveSession.EnumOpenFireType.welcome.toString())) {
            chatItems.add(location, chatItem);
        } else {
            location = dealAddIndex(location);
            chatItems.add(location, chatItem);
        }

        notifyDataSetChanged();
    }

    public void addChatItem(ChatItem chatItem) {
        chatItems.add(chatItem);

        notifyDataSetChanged();        
    }

    /**
     * Applies the same index-0 shift once to the whole batch, which keeps its order.
     */
    public void addChatItems(int location, List<ChatItem> chatItem) {

        location = dealAddIndex(location);
        chatItems.addAll(location, chatItem);
        notifyDataSetChanged();
    }

    public void addChatItems(List<ChatItem> chatItem) {

        chatItems.addAll(chatItem);
        notifyDataSetChanged();
    }

    /**
     * Only index 0 moves: it becomes 1 when a welcome row leads, and any other index, such as 2,
     * is returned unchanged.
     */
    private int dealAddIndex(int location) {
        if (location == 0 && hasWelcome()) {
            location++;
        }

        return location;
    }

    /**
     * Empties the chat rows and also the gift map and gift list the caller passed in, because the
     * adapter holds their references. After this, gift rows cannot resolve names or icons until
     * the map is refilled.
     */
    public void clearChatItems() {
        if (this.chatItems != null) {
            chatItems.clear();
        }

        if (giftMap != null) {
            giftMap.clear();
        }

        if (giftList != null) {

            giftList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null on an empty list; otherwise the position must be in range or the list throws.
     */
    public ChatItem getItem(int position) {
        if (chatItems == null || chatItems.size() == 0) {
            return null;
        }

        return chatItems.get(position);
    }

    /**
     * A row's payload plus its type string, which is compared against the EnumOpenFireType names.
     * The binders cast the payload to a String for welcome rows, a ChatBaseMsg for other rows and
     * a ChatMsg for gift rows.
     */
    interface ChatItem<Item> {

        Item item();

        String type();
    }

    /**
     * Fills the shared views from the ChatBaseMsg payload: avatar with default_userhead as
     * placeholder, a badge chosen by role code, name, and level. The content text's form and color
     * depend on the item type and the orientation.
     */
    private void bindNormalViewHolder(NormalBaseViewHolder normalBaseViewHolder, ChatItem chatItem) {

        ChatBaseMsg chatBaseMsg = (ChatBaseMsg)chatItem.item();
        final String icon = chatBaseMsg.getIcon();
        ImageLoadKits.loadImage(context, icon, normalBaseViewHolder.iv_userhead, R.drawable.default_userhead, true);
        final String roleKind = chatBaseMsg.getRoleKind();
        // Role codes other than these three leave the badge visibility unchanged.
        if ("110".equals(roleKind)) {// 主持人
            normalBaseViewHolder.chat_item_host.setVisibility(View.VISIBLE);
            normalBaseViewHolder.chat_item_admin.setVisibility(View.GONE);
        } else if ("900".equals(roleKind)) {// 协管员
            normalBaseViewHolder.chat_item_host.setVisibility(View.GONE);
            normalBaseViewHolder.chat_item_admin.setVisibility(View.VISIBLE);
        } else if ("100".equals(roleKind)) {
            normalBaseViewHolder.chat_item_host.setVisibility(View.GONE);
            normalBaseViewHolder.chat_item_admin.setVisibility(View.GONE);
        }

        normalBaseViewHolder.chat_item_name.setText(chatBaseMsg.getName());

        normalBaseViewHolder.chat_item_level.setText(context.getString(R.string.chat_user_level, chatBaseMsg.getLevel()));

        // 加载聊天内容
        final String chatType = chatItem.type();
        if (Objects.equals(chatType, LiveSession.EnumOpenFireType.text.toString()) || Objects.equals(chatType, LiveSession.EnumOpenFireType.gift.toString())) {
            // Content for text and gift rows is set only for ChatMsg payloads; a plain ChatBaseMsg
            // leaves the content view as it was.
            if (chatBaseMsg instanceof ChatMsg) {
                ChatMsg chatMsg = (ChatMsg)chatBaseMsg;
                ChatMsg replay = chatMsg.getAt();
                if (replay != null) {

                    String replayName = replay.getName();
                    // A reply is shown as "@name", four spaces, then the content; for example,
                    // reply name Ann and content hi give "@Ann    hi", and the "@Ann" prefix is
                    // then recolored.
                    final String text = "@" + replayName + "    " + chatMsg.getContent();
                    if (screenOrientation == ScreenOrientation.HORIZONTAL) {
                        normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, R.color.textColor_back));
                    } else {
                        normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    }
                    normalBaseViewHolder.tv_chatcontent.setText(text);

                    final String replyingName = "@" + replayName;
                    final int color = ContextCompat.getColor(context, R.color.live_reply_name_landscape_color);
                    ViewKits.flagTextColor(normalBaseViewHolder.tv_chatcontent, text, replyingName, color);

                } else {

                    if (Objects.equals(chatType, LiveSession.EnumOpenFireType.gift.toString())) {

                        // Gift rows without a reply show the name of the gift whose id is the
                        // message content; with no map or an unknown id, the content view is not
                        // set at all.
                        if (giftMap != null) {
                            final Gift gift = giftMap.get(chatMsg.getContent());
                            if (gift == null) {
                                return;
                            }

                            final String giftName = gift.getName();
                            normalBaseViewHolder.tv_chatcontent.setText(context.getString(R.string.chat_send_gift, giftName));

                            if (screenOrientation == ScreenOrientation.HORIZONTAL) {
                                normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, R.color.chat_text_gift));
                            } else {
                                normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, R.color.chat_gift_vertical_text_color));
                            }
                        }
                    } else {
                        if (screenOrientation == ScreenOrientation.HORIZONTAL) {
                            normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, R.color.textColor_back));
                        } else {
                            normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                        }
                        normalBaseViewHolder.tv_chatcontent.setText(chatMsg.getContent());
                    }
                }
            }
        } else if (Objects.equals(chatType, LiveSession.EnumOpenFireType.pickRedBag.toString())) {
            // Red bag rows use their own color in both orientations and show the message content
            // directly.
            normalBaseViewHolder.tv_chatcontent.setTextColor(ContextCompat.getColor(context, R.color.pick_red_bag_text_color));
            normalBaseViewHolder.tv_chatcontent.setText(chatBaseMsg.getContent());

        }

    }

    /**
     * Sets the count text and the gift icon, and does nothing while giftMap is null. An id missing
     * from the map leaves iconUrl empty, and def_gift is passed as the default drawable.
     */
    private void bindGiftViewHolder(GiftViewHolder giftViewHolder, ChatItem chatItem) {

        if (giftMap == null) {
            return;
        }

        // The payload must be a ChatMsg here, since only gift holders reach this method.
        ChatMsg chatMsg = (ChatMsg)chatItem.item();
        giftViewHolder.tv_gift_num.setText(context.getString(R.string.chat_gift_num, chatMsg.getCount()));

        final String giftId = chatMsg.getContent();

        String iconUrl = "";
        if (giftMap != null && giftMap.size() != 0) {
            final Gift gift = giftMap.get(giftId);
            if (gift != null) {
                iconUrl = gift.getIcon();
            }
        }

        Log.e(TAG, "giftId:" + giftId + ";giftMap size:" + (giftMap == null ? 0 : giftMap.size()));

        ImageLoadKits.loadImage(context, iconUrl, giftViewHolder.img_gift, R.drawable.def_gift, true);
    }

    private void bindWelcomeViewHolder(WelcomeViewHolder welcomeViewHolder, ChatItem chatItem) {

        welcomeViewHolder.chat_item_welcome.setText(((String) chatItem.item()));
    }
}
