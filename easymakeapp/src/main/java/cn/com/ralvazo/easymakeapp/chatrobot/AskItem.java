/*
 * Wraps a question string as a list item that ChatAdapter maps to AskHolder through VIEW_TYPE_ASK;
 * it holds nothing to release.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

public class AskItem implements BaseHolder.ViewItem<String> {
    String ask;

    public AskItem(String ask) {
        this.ask = ask;
    }

    @Override
    public int viewType() {
        return BaseHolder.VIEW_TYPE_ASK;
    }

    @Override
    public String item() {
        return ask;
    }

    @Override
    public void release() {

    }
}
