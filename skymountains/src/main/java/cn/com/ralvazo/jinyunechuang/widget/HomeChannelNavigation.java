/*
 * Horizontally scrolling row of category tabs. setChannelList stores the list and calls
 * updateContent, which rebuilds one inflated tab per category, tags it with that category and
 * disables the current one so HomeCategoryTabTextView shows it highlighted. Clicking a tab only
 * notifies the delegate. selectChannel moves the disabled state to the tab holding that category
 * and scrolls it to the left edge.
 */
package cn.com.ralvazo.jinyunechuang.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道导航视图，用于导航文章不同分类信息类型
 */
public class HomeChannelNavigation extends HorizontalScrollView{

    /**
     * Sole child of the scroll view, holding the tabs in order.
     */
    private LinearLayout mRootView ;
    private HomeChannelDelegate mDelegate ;

    private List<SimpleCategory> items = new ArrayList<>() ;
    private SimpleCategory mCurItem = null ;

    public HomeChannelNavigation(Context context) {
        super(context);
        init(context);
    }

    public HomeChannelNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeChannelNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public HomeChannelNavigation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        if(mRootView == null){
            setHorizontalScrollBarEnabled(false);
            mRootView = new LinearLayout(context);
            mRootView.setOrientation(LinearLayout.HORIZONTAL);
            addView(mRootView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        }
    }

    public SimpleCategory getCurItem() {
        return mCurItem;
    }

    public void setChannelDelegate(HomeChannelDelegate delegate) {
        mDelegate = delegate;
    }

    public void setChannelList(List<SimpleCategory> channelList){
        // The list is kept as given, not copied, so later changes to it show on the next
        // updateContent.
        this.items = channelList ;
        updateContent();
    }

    public void selectChannel(SimpleCategory channel, boolean isAnim){
        mCurItem = channel ;
        int len  = mRootView.getChildCount() ;
        View selectTv = null ;
        for(int i=0; i < len ; i++){
            View tv = mRootView.getChildAt(i);
            // The tag is compared by reference, so the channel must be the same instance from the
            // list; if none matches, every tab is enabled and nothing scrolls.
            if(tv.getTag() == mCurItem){
                selectTv = tv ;
                tv.setEnabled(false);
            }else{
                tv.setEnabled(true);
            }
        }

        if(selectTv!=null){
            if(isAnim){
                final View v = selectTv ;
                // Posting delays the smooth scroll until the queued layout work has run.
                post(new Runnable() {

                    @Override
                    public void run() {
                        smoothScrollTo((int)v.getX() - mRootView.getPaddingLeft(), 0) ;
                    }
                });
            }else{
                scrollTo((int)selectTv.getX() - mRootView.getPaddingLeft(),0) ;
            }
        }
    }

     public void updateContent(){
         mRootView.removeAllViews();

         // Because the current item is cleared here, the check below always passes and every
         // rebuild selects the first category.
         mCurItem = null ;

         if(items == null || items.isEmpty()) return ;

         if(mCurItem == null || !items.contains(mCurItem)){
             mCurItem = items.get(0) ;
         }

         int len  = items.size() ;
         TextView selectTv = null ;

         for(int i=0; i< len ; i++){
             View view = View.inflate(getContext(), R.layout.layout_home_category_btn, null) ;
             HomeCategoryTabTextView name = (HomeCategoryTabTextView) view.findViewById(R.id.tv);
             name.setTSScale(1.125f);

             final SimpleCategory channel = items.get(i);
             name.setText(channel.getCategoryName());
             name.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Selection does not change on click; the delegate must call selectChannel to
                     // move it.
                     if(mDelegate != null && mDelegate.onSelectChannel(channel)){

                     }
                 }
             });

             // Tag on the inflated root, which selectChannel reads, not on the inner text view.
             view.setTag(channel) ;

             // Uses equals here, while selectChannel uses ==.
             if(channel.equals(mCurItem)){
                 selectTv = name ;
                 view.setEnabled(false);
             }else{
                 view.setEnabled(true);
             }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT) ;
             mRootView.addView(view, lp);
         }

         if(selectTv != null){
             final float x = selectTv.getX() - mRootView.getPaddingLeft();
             // The offset is read before posting; only the scroll itself is posted.
             post(new Runnable() {
                 @Override
                 public void run() {
                     scrollTo((int) x, 0);
                 }
             });
         }
     }

    /**
     * Receives the category of a clicked tab.
     */
    public interface HomeChannelDelegate{
        public boolean onSelectChannel(SimpleCategory channel) ;

    }

}
