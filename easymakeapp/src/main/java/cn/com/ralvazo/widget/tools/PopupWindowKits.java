/*
 * Builds and shows a PopupWindow from settings collected by Builder. build only stores the
 * Builder, and initPopupWindow reads it to create the views, the window and the show call in one
 * go. The content is a vertical LinearLayout holding a RecyclerView with the caller's adapter and
 * a vertical LinearLayoutManager, plus a text arrow on the side chosen by navLocation. PopupItem
 * is a plain pair of text and click listener for adapters to hold; nothing in this class reads it.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup list next to a view: the adapter's rows on white with a small arrow pointing at the view
 * (above the list for NAV_UP, below it for NAV_DOWN). Touching outside closes it.
 */
public class PopupWindowKits {

    public enum PopupNavLocation {
        NAV_UP, NAV_DOWN
    }

    public enum PopupWindowShowType {
        POPUP_WINDOW_SHOW_TYPE_AS_DROPDOWN, POPUP_WINDOW_SHOW_TYPE_AT_LOCATION
    }

    /**
     * Shared with the Builder that made it, so Builder changes made after build still show up in
     * the next initPopupWindow call.
     */
    private Builder builder;

    PopupWindowKits(Builder builder) {
        this.builder = builder;
    }

    /**
     * Builds the popup and shows it: as a drop-down of the view, or at gravity and y in the view's
     * window.
     */
    public PopupWindow initPopupWindow() {
        // Each call builds a fresh view tree and a fresh PopupWindow, so calling it twice shows
        // two popups.
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView nav = new TextView(context);
        // A down-pointing triangle for NAV_DOWN; an up-pointing one for NAV_UP and also for a null
        // navLocation.
        nav.setText(builder.navLocation == PopupNavLocation.NAV_DOWN ? "\u25BC" : "\u25B2");
        nav.setTextColor(Color.LTGRAY);
        nav.setGravity(Gravity.CENTER);
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(builder.adapter);
        if (builder.navLocation == PopupNavLocation.NAV_DOWN) {
            content.addView(list);
            content.addView(nav);
        } else {
            content.addView(nav);
            content.addView(list);
        }
        // Wrap-content in both directions. The last argument makes the window focusable, so it
        // takes key events and a back press closes it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with outside-touchable is what lets a touch outside
        // dismiss the window; being transparent, it adds nothing visible around the white list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (builder.showType == PopupWindowShowType.POPUP_WINDOW_SHOW_TYPE_AT_LOCATION) {
            // x is always 0; gravity places the window within the anchor view's window, and y
            // shifts it from there.
            popupWindow.showAtLocation(builder.view, builder.gravity, 0, builder.y);
        } else {
            // On this path y is the vertical offset from the anchor's bottom edge, and gravity is
            // not used.
            popupWindow.showAsDropDown(builder.view, 0, builder.y);
        }
        return popupWindow;
    }

    /**
     * 一行: its text and what a click on it does
     */
    public static class PopupItem {
        private String text;
        private View.OnClickListener onClickListener;

        public PopupItem(String text, View.OnClickListener onClickListener) {
            this.text = text;
            this.onClickListener = onClickListener;
        }

        public String getText() {
            return text;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }
    }

    /**
     * Defaults are NAV_UP, drop-down, NO_GRAVITY and y 0. context and view have no default, and
     * initPopupWindow creates its views with context and anchors to view, so both must be set
     * before showing.
     */
    public static class Builder {
        RecyclerView.Adapter adapter;
        Context context;
        PopupNavLocation navLocation = PopupNavLocation.NAV_UP;
        View view;
        PopupWindowShowType showType = PopupWindowShowType.POPUP_WINDOW_SHOW_TYPE_AS_DROPDOWN;
        int gravity = Gravity.NO_GRAVITY;
        /**
         * Offset in pixels: from the anchor for drop-down, from the gravity edge for AT_LOCATION.
         */
        int y;

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder navLocation(PopupNavLocation navLocation) {
            this.navLocation = navLocation;
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder popupWindowShowType(PopupWindowShowType showType) {
            this.showType = showType;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder y(int y) {
            this.y = y;
            return this;
        }

        public PopupWindowKits build() {
            return new PopupWindowKits(this);
        }
    }
}
