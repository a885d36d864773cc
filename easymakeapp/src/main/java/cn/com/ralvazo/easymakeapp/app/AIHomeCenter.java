/*
 * Drives a home-screen centre button that opens the chat robot and can show a short-lived
 * recommendation popup. loadPopup starts an AsyncTask that fetches one recommended news item from
 * NewsModel off the main thread. onPostExecute builds a bottom-anchored dialog with its title,
 * opens the news detail on tap, and closes the dialog after three seconds. The aiTuijianTask and
 * aiDialog fields track the current fetch and dialog so that noShowPopup and destroy can cancel or
 * close them. destroy also clears activity, which the task checks before showing anything.
 */
package cn.com.ralvazo.easymakeapp.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.chatrobot.JYChatRobotActivity;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.widget.tools.ViewKits;

public class AIHomeCenter implements IHomeCenter {

	MainActivity activity;
	/**
	 * The popup on screen, or null; set after show() and cleared by its dismiss listener or by
	 * destroy.
	 */
	Dialog aiDialog;
	/**
	 * The fetch in progress, or null; replaced by each loadPopup and cleared by noShowPopup and
	 * destroy.
	 */
	AITuijianTask aiTuijianTask;

	public AIHomeCenter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLogoRes() {
		return R.drawable.jy_robot;
	}

	@Override
	public void click(View view) {
		activity.startActivity(new Intent(activity, JYChatRobotActivity.class));
	}

	@Override
	public void loadPopup() {
		// Each call starts a new task; a task already running is cancelled first.
		if (aiTuijianTask != null) {
			// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older fetch
			// cannot pop up a second dialog.
			aiTuijianTask.cancel(true);
		}
		aiTuijianTask = new AITuijianTask();
		aiTuijianTask.execute();
	}

	@Override
	public void noShowPopup() {
		if (aiTuijianTask != null) {
			aiTuijianTask.cancel(true);
		}
		aiTuijianTask = null;
	}

	@Override
	public void destroy() {
		activity = null;
		if (aiTuijianTask != null) {
			aiTuijianTask.cancel(true);
		}
		aiTuijianTask = null;
		if (aiDialog != null && aiDialog.isShowing()) {
			aiDialog.dismiss();
		}
		aiDialog = null;
	}

	class AITuijianTask extends AsyncTask<Void, Void, UINews> {

		@Override
		protected UINews doInBackground(Void... voids) {
			// Runs on a background thread; a null result means no popup is shown.
			return NewsModel.get().getAITuijian();
		}

		@Override
		protected void onPostExecute(final UINews news) {
			// Drops the result when nothing was found or when destroy has already cleared the
			// activity.
			if (news == null || activity == null) {
				return;
			}
			final Context context = activity;
			final View view = View.inflate(context, R.layout.layout_ai_tuijian, null);
			final Dialog dialog = new Dialog(context, R.style.MyDialog_Progress);
			((TextView) view.findViewById(R.id.prompt_title)).setText(news.getTitle());
			view.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					NewsKits.openNewsDetail(context, news);
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Keeps aiDialog pointing only at a dialog still on screen, whether it closed
					// by a tap, an outside touch or the timer.
					aiDialog = null;
				}
			});
			Window win = dialog.getWindow();
			WindowManager.LayoutParams params = win.getAttributes();
			// Requests a 200dp-wide popup at the bottom centre, raised 61dp from the bottom edge.
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			params.width = ViewKits.dip2Px(context, 200);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.y = ViewKits.dip2Px(context, 61);
			dialog.show();
			// The Handler is created here on the main thread, so the 3000 ms close runs there too
			// and only acts if the dialog is still showing.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (dialog != null && dialog.isShowing()) {
						try {
							dialog.dismiss();
						} catch (Exception e) {
							//关闭失败
						}

					}
				}
			}, 3000);
			aiDialog = dialog;
		}
	}
}
