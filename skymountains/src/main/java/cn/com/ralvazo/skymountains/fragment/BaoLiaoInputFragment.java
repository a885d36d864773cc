/*
 * Builds the input screen for writing a report with text and attachments: the view is inflated
 * from fragment_baoliao_input, the text field is kept, and the add-image, add-location, add-emoji
 * and commit buttons all report to this fragment's single click handler. onClick routes each click
 * by the clicked view's resource id.
 */
package cn.com.ralvazo.skymountains.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.skymountains.R;

public class BaoLiaoInputFragment  extends BaseFragment implements View.OnClickListener{

/**
 * Text field for the report body; it is null until onCreateView has run initViews.
 */
private EditText mEditContent;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baoliao_input,container,false);
        initViews(view);
        return view;
    }

    /**
     * All four buttons share one listener, so onClick must tell them apart by view id; any id not
     * wired here is never passed to onClick.
     */
    private void initViews(View view) {
        mEditContent = (EditText)view.findViewById(R.id.edit_baoliao_content);
        view.findViewById(R.id.iv_baoliao_add_img).setOnClickListener(this);
        view.findViewById(R.id.iv_baoliao_add_location).setOnClickListener(this);
        view.findViewById(R.id.iv_baoliao_add_emoji).setOnClickListener(this);
        view.findViewById(R.id.iv_baoliao_commit).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case matches the id of one button registered in initViews.
        switch (v.getId()){
            case R.id.iv_baoliao_add_img:

                break;
            case R.id.iv_baoliao_add_location:

                break;
            case R.id.iv_baoliao_add_emoji:

                break;
            case R.id.iv_baoliao_commit:

                break;

        }
    }
}
