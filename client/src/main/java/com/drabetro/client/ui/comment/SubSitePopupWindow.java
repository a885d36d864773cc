/*
 * Wraps a LinearLayout built by the caller in the same bubble popup as the comment actions and
 * places it beside an anchor view. The constructor empties lLayout in popup_subsite_view and puts
 * the given layout in it; this class sets no click listeners of its own. Showing toggles and
 * positions the popup as in ReplyPopupWindow, with two differences: a BOTTOM bubble has no leg,
 * and when LanguageUtils.isUg returns true, BOTTOM placement moves one anchor width to the left
 * instead of a plain drop-down.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drabetro.client.R;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.view.bubble.BubbleRelativeLayout;
import com.drabetro.client.view.bubble.BubbleRelativeLayout.BubbleLegOrientation;

public class SubSitePopupWindow extends PopupWindow {

    private Context context;
    private View view;
    private BubbleRelativeLayout bubbleView;

    public SubSitePopupWindow(Context context, LinearLayout linearLayout) {
        super();
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bubbleView = new BubbleRelativeLayout(context);
        bubbleView.setBackgroundColor(Color.TRANSPARENT);
        view = LayoutInflater.from(context).inflate(R.layout.popup_subsite_view, null, false);

        bubbleView.addView(view);
        setContentView(bubbleView);

        LinearLayout lLayout = view.findViewById(R.id.lLayout);
        lLayout.removeAllViews();
        // addView needs linearLayout to have no parent yet; a view already attached elsewhere
        // makes ViewGroup throw.
        lLayout.addView(linearLayout);
    }


    public void show(View anchorView) {
        // Defaults to Gravity.TOP with the leg offset at half the measured width.
        this.show(anchorView, Gravity.TOP, getMeasuredWidth() / 2);
    }

    public void show(View anchorView, int gravity) {
        this.show(anchorView, gravity, getMeasuredWidth() / 2);
    }

    public void show(View anchorView, int gravity, float legOffsetPx) {
        if (isShowing()) {
            this.dismiss();
        } else {
            // A gravity other than the four listed keeps LEFT here and matches no placement case
            // below, so nothing is shown.
            BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
            switch (gravity) {
                case Gravity.TOP:
                    orientation = BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.BOTTOM:
                    orientation = BubbleLegOrientation.NONE;
                    break;
                case Gravity.LEFT:
                    orientation = BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.RIGHT:
                    orientation = BubbleLegOrientation.LEFT;
                    break;
            }
            bubbleView.setBubbleParams(orientation, legOffsetPx);

            int[] anchorLoc = new int[2];
            anchorView.getLocationOnScreen(anchorLoc);
            switch (gravity) {
                case Gravity.TOP:
                    showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            anchorLoc[0], anchorLoc[1] - getMeasureHeight());
                    break;
                case Gravity.BOTTOM:
                    // For an anchor at (600, 300) that is 80 px wide and 40 px tall, the popup is
                    // placed at (520, 340), just below the anchor and shifted one anchor width to
                    // the left.
                    if (LanguageUtils.isUg(context)) {
                        showAtLocation(anchorView, Gravity.NO_GRAVITY,
                                anchorLoc[0] - anchorView.getWidth(),
                                anchorLoc[1] + anchorView.getHeight());
                    } else {
                        showAsDropDown(anchorView);
                    }

                    break;
                case Gravity.LEFT:
                    // LEFT always uses the qb_px_8 margin; there is no in-dialog variant here.
                    showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            anchorLoc[0] - getMeasuredWidth(),
                            anchorLoc[1] - anchorView.getHeight() / 2 - context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
                    break;
                case Gravity.RIGHT:
                    showAtLocation(anchorView, Gravity.NO_GRAVITY,
                            anchorLoc[0] + anchorView.getWidth(),
                            anchorLoc[1] - anchorView.getHeight() / 2);
                    break;
            }
        }
    }

    public int getMeasureHeight() {
        // measure(0, 0) uses UNSPECIFIED for both axes, so this returns the content's natural
        // size, measured again on each call.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }
}
