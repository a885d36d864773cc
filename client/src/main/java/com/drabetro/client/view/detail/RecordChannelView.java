/*
 * A text view that shows a news detail's related channels as a row of tappable aliases, each alias
 * followed by two spaces. bindData builds one spannable string from the aliases and gives each
 * alias a click span from getClickableSpan. Tapping an alias opens that channel's screen and
 * records the click. For "audio" content, each alias also gets a rounded background span. With no
 * related groups, the view is hidden.
 */
package com.drabetro.client.view.detail;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.view.span.RadiusBackgroundSpan;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class RecordChannelView extends androidx.appcompat.widget.AppCompatTextView {

	public RecordChannelView(Context context) {
		this(context, null);
	}

	public RecordChannelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each span captures its own MenuEntity. On click it passes alias as "title" and id as
	 * "postId", and overwrites the entity's name with its alias before starting the channel
	 * activity.
	 */
	private ClickableSpan getClickableSpan(final MenuEntity mEntity) {
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent();
				intent.putExtra("title", mEntity.alias);
				intent.putExtra("postId", mEntity.id);
				mEntity.name = mEntity.alias;

				ActivityUtils.startChannelActivity(RecordChannelView.this.getContext(), intent, mEntity);
				ClickTracker.trackViewOnClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// The link colour is applied here and the underline removed, so the default link
				// styling never shows.
				ds.setUnderlineText(false);
				ds.setColor(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
			}
		};
	}

	public void bindData(NewsDetailEntity entity) {
		String qianZhui = "";
		SpannableStringBuilder style = new SpannableStringBuilder("");
		StringBuilder builder = new StringBuilder();
		// A null or empty relationGroups list hides the view with GONE, so it takes no space.
		if (entity.relationGroups != null && entity.relationGroups.size() > 0) {
			for (int i = 0; i < entity.relationGroups.size(); i++) {
				String channelName = entity.relationGroups.get(i).alias + "  ";
				builder.append(channelName);
				style.append(channelName);
			}
			// ClickableSpans only receive taps when the text view uses LinkMovementMethod.
			setMovementMethod(LinkMovementMethod.getInstance());
			// qianZhui grows with the same text appended to style, so its length is the end offset
			// of the current alias. For aliases "A" and "BC", the spans cover 0..3 ("A  ") and
			// then 3..7 ("BC  ").
			for (int i = 0; i < entity.relationGroups.size(); i++) {
				String channelName = entity.relationGroups.get(i).alias + "  ";
				qianZhui += channelName;
				style.setSpan(getClickableSpan(entity.relationGroups.get(i)), qianZhui.length() - channelName.length(), qianZhui.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				if ("audio".equals(entity.contentType)) {
					// Ending at length minus 2 leaves the two trailing spaces out of the
					// background, so for "BC" the background covers 3..5 only.
					style.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(getContext(),R.color.white),ContextCompat.getColor(getContext(),R.color.white_85),
							getResources().getDimensionPixelSize(R.dimen.qb_px_7)),qianZhui.length()-channelName.length(),qianZhui.length()-2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
			setText(style);
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}
}
