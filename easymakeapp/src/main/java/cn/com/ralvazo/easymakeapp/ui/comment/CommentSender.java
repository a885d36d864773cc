/*
 * Opens a full-screen transparent dialog with a text field for writing a comment, but only when
 * the activity's login check passes. The typed text is kept between openings in cacheComment: it
 * is saved whenever the dialog is dismissed and put back into the field the next time editComment
 * runs. Tapping the content area hides the keyboard and closes the dialog, and so does the send
 * button.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.widget.tools.ViewKits;

public class CommentSender {
    BaseActivity activity;
    protected String cacheComment;
    String newsId;
    public CommentSender(BaseActivity activity, String id){
        this.activity = activity;
    }

    public void editComment(final Comment replyComment, String hint, final Callback<Comment> callback){
        if (!activity.checkLogin())
            return;

        // Each call builds a fresh dialog and view; only cacheComment carries state from one call
        // to the next.
        final Dialog dialog = new Dialog(activity, R.style.TransparentActivity);
        final View contentView = View.inflate(activity,
                R.layout.activity_edit_comment_toutiao, null);

        final EditText et = (EditText) contentView.findViewById(R.id.et_content);
        et.setHint(hint);
        // The cache stays null until a dialog has been dismissed once; until then the field starts
        // empty and shows the hint.
        if (cacheComment != null)
            et.setText(cacheComment);

        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The keyboard opens with the dialog, and the window resizes so that its content stays
        // above the keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // From Lollipop on, the dialog's layout extends under the system bars while keeping a
        // stable layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Outside touches do not close the dialog. It closes through the two click handlers or the
        // back key, and all of these end in the dismiss listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        contentView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden twice before dismissing: once through the helper with the
                // activity, and once directly with this dialog view's window token.
                ViewKits.hideSoftInput(activity);
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Keep the typed text so it is restored the next time the editor opens
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cacheComment = et.getText().toString();
            }
        });
    }

}
