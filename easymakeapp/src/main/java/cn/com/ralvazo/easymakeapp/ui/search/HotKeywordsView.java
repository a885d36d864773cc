/*
 * Builds a footer view of hot search keywords that stays hidden until the keywords arrive. The
 * constructor inflates the layout and asks SearchModel for the keywords, passing itself as the
 * callback. onComplete shows the footer and gives the list to a HotAdapter inside the word-wrap
 * layout. Tapping a keyword sends it to the SearchBar delegate, if one has been set.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.WordWrapLayout;

import java.util.List;

public class HotKeywordsView implements Callback<List<String>> {
    View rootView;

    /**
     * Read when a keyword is clicked, not when the view is built, so it may be set after the
     * keywords have already loaded.
     */
    SearchBar.SearchDelegate delegate;
    HotAdapter adapter;

    WordWrapLayout mHotKeywordsLayout;

    public HotKeywordsView(Context context){
        rootView = View.inflate(context,R.layout.footer_search_hot_keywords,null);
        rootView.setVisibility(View.GONE);
        mHotKeywordsLayout = (WordWrapLayout) rootView.findViewById(R.id.layout_hot_keywords);
        // The request starts in the constructor, so the callback can arrive before setDelegate is
        // called.
        SearchModel.get().loadHotKeywords(this);
    }

    @Override
    public void onComplete(List<String> strings, IError error) {
        // On an error, a null list or an empty list, the footer stays GONE and no adapter is set.
        if(error == null && strings != null && !strings.isEmpty()) {
            rootView.setVisibility(View.VISIBLE);
            adapter = new HotAdapter();
            adapter.setHotKeywords(strings);
            mHotKeywordsLayout.setAdapter(adapter);
        }
    }


    public void setDelegate(SearchBar.SearchDelegate delegate) {
        this.delegate = delegate;
    }


    class HotAdapter extends BaseAdapter{
        List<String> hotKeywords;

        @Override
        public int getCount() {
            // Reports zero items before setHotKeywords is called, so the layout draws nothing.
            return hotKeywords == null ? 0 : hotKeywords.size();
        }

        @Override
        public String getItem(int position) {
            return hotKeywords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view is reused and only created when none is passed in.
            if(view == null){
                view = View.inflate(rootView.getContext(),R.layout.list_item_hot_keywords,null);
            }

            final String keywords = getItem(i);

            TextView mTvTag = (TextView) view.findViewById(R.id.tv_tag);
            mTvTag.setText(keywords);

            // The listener is replaced on every bind, so a recycled view searches for its current
            // keyword and not for the one it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(delegate != null) {
                        delegate.search(keywords);
                    }
                }
            });

            return view;
        }

        /**
         * Stores the list by reference and asks the layout to redraw.
         */
        public void setHotKeywords(List<String> strings) {
            this.hotKeywords = strings;
            notifyDataSetChanged();
        }
    }



}
