/*
 * Makes the list video player show a live stream. On both reset and progress updates it fills and
 * disables the progress bar, labels the current-time view with the fixed text 直播, and puts the
 * current wall-clock time (HH:mm:ss) in the total-time view instead of playback times.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.easymakeapp.view.ListVideoView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HuDongVideoView extends ListVideoView {

  SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

  public HuDongVideoView(Context context) {
    super(context);
  }

  public HuDongVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void resetProgressAndTime() {
    progressBar.setProgress(progressBar.getMax());
    progressBar.setSecondaryProgress(0);
    progressBar.setEnabled(false);
    Calendar calendar = Calendar.getInstance();
    currentTimeTextView.setText("直播");
    totalTimeTextView.setText(format.format(calendar.getTime()));
  }

  @Override
  public void setTextAndProgress() {
    Calendar calendar = Calendar.getInstance();
    currentTimeTextView.setText("直播");
    totalTimeTextView.setText(format.format(calendar.getTime()));
  }
}
