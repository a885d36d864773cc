/*
 * Shows an image verification code with a refresh button and a progress bar, inflated once from a
 * layout into this RelativeLayout. An image is handed to onLoadImage, which posts the display work
 * to the view's thread, hides the progress bar and shows the image. Detaching from the window
 * cancels every call queued or running on this view's own OkHttpClient.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.ralvazo.jinyunechuang.R;

import okhttp3.OkHttpClient;

/**
 * 图形校验码
 * 包括图片、刷新按钮
 */
public class ImageVerifyView extends RelativeLayout {
	
	private ImageView mIvCode;
	private ImageView mIvRefresh;
	private ProgressBar progressBar;
	private OkHttpClient okHttpClient;
	private String session;
	
	
	public ImageVerifyView(Context context) {
		super(context);
		init(context);
	}

	public ImageVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageVerifyView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ImageVerifyView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	/**
	 * The null check on mIvCode keeps the layout from being inflated twice, whichever constructor
	 * runs.
	 */
	private void init(Context context){
		if(mIvCode == null){
			okHttpClient = new OkHttpClient();
			View.inflate(context, R.layout.layout_zm_image_verify, this);
			mIvCode = (ImageView) findViewById(R.id.iv_verify_code);
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			mIvRefresh = (ImageView) findViewById(R.id.iv_refresh_vc);
			mIvRefresh.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					refreshImage();
				}
			});
		}
	}
	
	private void refreshImage(){
	}
	
	
	
	@Override
	protected void onDetachedFromWindow() {
		// Cancels all calls on this client's dispatcher, so callbacks stop arriving after the view
		// leaves the window.
		okHttpClient.dispatcher().cancelAll();
		super.onDetachedFromWindow();
	}
	
	
	/**
	 * May be called from a background thread; post runs the view changes on the thread that owns
	 * this view.
	 */
	void onLoadImage(final Bitmap bitmap){
		post(new Runnable() {
			@Override
			public void run() {
				progressBar.setVisibility(GONE);
				mIvCode.setVisibility(VISIBLE);
				mIvCode.setImageBitmap(bitmap);
			}
		});
	}
	
	
	
	public String getSession(){
		return this.session;
	}
	

}
