/*
 * Collects a comment for one news item and posts it. startMe passes the news id, news URL and
 * default text, and waits for a result under the caller's request code. The editor sits in a
 * KeyboardLayout paired with a KeyboardPanelLayout. Pressing send builds an AddCommentRequest from
 * the trimmed text and the two intent extras. The result stays RESULT_CANCELED unless
 * onAddCommentRequest switches it to RESULT_OK before finishing.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.data.comment.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.comment.AddCommentRequest;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.keyboardlayout.KeyboardLayout;
import cn.com.ralvazo.jinyunechuang.widget.keyboardlayout.KeyboardPanelLayout;

/**
 * 添加评论的activity
 * 
 * 包含编辑器 和 表情面板
 */
public class EditCommentActivity extends BaseActivity {

	KeyboardPanelLayout panelLayout;
	KeyboardLayout contentView;

	EditText mEtContent;

	static final String EXTRA_NEWS_ID = "newsId";
	static final String EXTRA_NEWS_URL = "newsUrl";
	static final String EXTRA_DEFAULT = "defaultcontent";

	public static void startMe(final Activity activity,  final String newsId, final String newsUrl, final String defaultContent,  final int requestCode) {
		Intent intent = new Intent(activity, EditCommentActivity.class);
		
		// A null default becomes "", so the extra is always a non-null string.
		intent.putExtra(EXTRA_DEFAULT, defaultContent == null ? "" : defaultContent);
		intent.putExtra(EXTRA_NEWS_ID, newsId);
		intent.putExtra(EXTRA_NEWS_URL, newsUrl);
		
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The feature is requested before the base setup, because Android accepts window features
		// only before the content view is set.
		this.requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);

		super.onCreateNoSkin(savedInstanceState);

	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_edit_comment;
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {

		panelLayout = (KeyboardPanelLayout) this.findViewById(R.id.layout_panel);
		contentView = (KeyboardLayout) this.findViewById(R.id.layout_keyboard);

		contentView.setPanel(panelLayout);
		mEtContent = (EditText) this.findViewById(R.id.et_allcomment_content);

		// A tap on the surrounding layout dismisses the screen the same way as the back key or the
		// cancel button.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		this.findViewById(R.id.btn_cancel).setOnClickListener(this);
		this.findViewById(R.id.btn_send).setOnClickListener(this);
		// Cancelled is the default result, so every exit except a posted comment reports
		// RESULT_CANCELED to the caller.
		this.setResult(RESULT_CANCELED);
		
	}

	@Override
	public void finish() {
		contentView.setVisibility(View.GONE);
		super.finish();
	}
	
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();

		if (R.id.btn_send == id) {

			clickSend();

		} else if (R.id.btn_cancel == id) {

			onBackPressed();
			
		}
 
	}

	 
	void clickSend() {

		String content = mEtContent.getText().toString().trim();

		// Blank or whitespace-only input is ignored silently, with no message and no request.
		if (TextUtils.isEmpty(content)) {
			return;
		}

		
		// The keyboard is hidden before the request goes out and its progress text appears.
		UIKits.hideSoftInput(EditCommentActivity.this);

		AddCommentRequest request = new AddCommentRequest(content, getIntent().getStringExtra(EXTRA_NEWS_ID), getIntent().getStringExtra(EXTRA_NEWS_URL));

		request(request, getString(R.string.jy_commenting));

	}

	/**
	 * The name pairs this method with AddCommentRequest. It sets RESULT_OK before finish, so the
	 * caller sees success only after a reply arrives.
	 */
	public void onAddCommentRequest(BaseBean response) {
		this.setResult(RESULT_OK);
		finish();
	}

}
