/*
 * Represents one chat robot answer in the list, either wrapping an existing Answer or fetched by
 * asking ChatRobot. The asking constructor starts the request at once and keeps its ENCancelable.
 * While that handle is non-null, the item reports view type 0 (loading). On completion it stores
 * the answer, or on failure an ErrorAnswer holding the question, and notifies the listener on the
 * main thread. release cancels a pending request and drops the listener.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.ai.AIAnswer;
import cn.com.ralvazo.easymakelibrary.bean.ai.Answer;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.ai.ChatRobot;

public class AnswerItem implements BaseHolder.ViewItem<Answer> {

  private Answer mAnswer;
  /**
   * Non-null only while the question is in flight; isLoading and viewType depend on it.
   */
  private ENCancelable askRequest;

  ChatRobot mChatRobot;
  private Handler handler = new Handler(Looper.getMainLooper());
  private OnAnswerListener answerListener;
  private String ask;

  public AnswerItem(ChatRobot chatRobot, String ask, OnAnswerListener listener) {
    this.mChatRobot = chatRobot;
    this.ask = ask;
    this.answerListener = listener;
    askRequest = mChatRobot.ask(ask, new Callback<AIAnswer>() {
      @Override
      public void onComplete(AIAnswer aiAnswer, IError iError) {
        // Cleared first so isLoading is already false when the listener runs, and viewType moves
        // from 0 to the answer type.
        askRequest = null;
        // An error or a missing reply is shown as an error answer.
        final Answer answer = (iError != null || aiAnswer == null) ? null : aiAnswer.getAnswer();
        if (iError != null || aiAnswer == null) { //问答失败
          onAnswer(new ErrorAnswer(ask));
        } else {
          onAnswer(answer);
        }
      }
    });
  }

  /**
   * Wraps an existing answer without any request, so this item never reports loading.
   */
  public AnswerItem(Answer item) {
    this.mAnswer = item;
  }

  // 0:加载中 2:文本 3:新闻 4:文本加新闻 5:词典 1001:错误
  public int answerType() {
    if (mAnswer == null) {
      return 2;
    }

    if (mAnswer instanceof ErrorAnswer) {
      return 1001;
    }

    String type = mAnswer.type;
    if (TextUtils.equals("chat", type)) {
      return 2;
    }

    if (TextUtils.equals("news", type)) {
      return 3;
    }

    if (TextUtils.equals("chat-news", type)) {
      return 4;
    }

    if (TextUtils.equals("msdict", type)) {
      return 5;
    }

    return 2;
  }

  public boolean isLoading() {
    return askRequest != null;
  }

  @Override
  public Answer item() {
    return mAnswer;
  }

  @Override
  public final int viewType() {
    // While loading, 0 overrides whatever answerType would return.
    return isLoading() ? 0 : answerType();
  }

  void onAnswer(final Answer answer) {
    // mAnswer is set on the thread that delivers the result; only the listener call is posted to
    // the main thread.
    mAnswer = answer;
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (answerListener != null) {
          answerListener.onAnswer(answer);
        }
      }
    });
  }

  @Override
  public void release() {
    // After release no listener is notified, even if a reply still arrives and updates mAnswer.
    if (askRequest != null) {
      askRequest.cancel();
    }
    askRequest = null;
    answerListener = null;
  }

  public interface OnAnswerListener {
    void onAnswer(Answer answer);
  }
}
