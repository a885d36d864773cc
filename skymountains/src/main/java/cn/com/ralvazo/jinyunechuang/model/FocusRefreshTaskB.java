/*
 * Runnable that, when run, asks the given CategoryMananger to reload the followed accounts.
 */
package cn.com.ralvazo.jinyunechuang.model;

class FocusRefreshTaskB implements Runnable {
    final CategoryMananger outer;

    FocusRefreshTaskB(CategoryMananger outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer._requestFocusJCA();
    }
}
