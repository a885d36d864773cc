/*
 * Shows a loading row of three dots that pulse in a staggered wave. start posts a runnable that
 * rescales the dots and reposts itself every 10 ms while running is true; stop clears the flag.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.content.Context;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;

import java.util.Random;

public class LoadingHolder extends BaseHolder {
    boolean running;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each dot's phase in a 1000 ms cycle lags the previous one by 100 ms. Scale rises
            // from 0 to 1 over 0 to 300 ms, falls back over 300 to 800 ms, and stays 0 until 1000
            // ms. For time=450: dot0 p=450 gives 0.7, dot1 p=350 gives 0.9, dot2 p=250 gives about
            // 0.83. A negative p means that dot has not started yet, so its scale is 0.
            long time = System.currentTimeMillis () - startTime;
            for (int i = 0; i < poisnts.length; i++) {
                int p = (int)((time - i * 100) % 1000);
                View view = poisnts[i];
                float pp = 0;
                if (p >= 0) {
                    if (p <= 300) {
                        pp = (float)p / 300;
                    }else if (p <= 800){
                        pp = (float)(800 - p) / 500;
                    }
                }
                view.setScaleX (pp);
                view.setScaleY (pp);
            }
            if (running) {
                itemView.postDelayed (this, 10);
            }
        }
    };
    View[] poisnts = new View[3];
    long startTime;
    public LoadingHolder(Context context) {
        super (View.inflate (context, R.layout.chat_robot_list_loading, null));
        poisnts[0] = itemView.findViewById (R.id.iv_point1);
        poisnts[1] = itemView.findViewById (R.id.iv_point2);
        poisnts[2] = itemView.findViewById (R.id.iv_point3);
        Random random = new Random();
        // Backdated by 100 to 599 ms, so each row starts at a random point in the cycle.
        startTime = System.currentTimeMillis() - 100 - random.nextInt (500);
    }

    public void start(){
        running = true;
        itemView.postDelayed (runnable, 10);
    }

    public void stop(){
        // Only clears the flag; the next run finishes its frame and then does not repost.
        running = false;
    }

    @Override
    public void update(ViewItem viewItem) {

    }
}
