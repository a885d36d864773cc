/*
 * Builds and holds the main tab set in a lazily created singleton. initTab starts InitTask, which
 * runs on a background thread. InitTask reads the root UITab from the disk cache, or else parses
 * the bundled channels.json and caches it. setupPageItem then keeps the first five supported
 * children, indexes them and all their descendants by id, and notifies the listener. When the task
 * ends, inited is set and a server request refreshes only the cache, so new tabs apply on a later
 * init.
 */
package cn.com.ralvazo.appmodel.maintab;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import cn.com.ralvazo.widget.tools.JsonKits;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabsModel {
    /**
     * Holds the root UITab under "main_pages_cache"; it is written from the parsed asset and from
     * each non-null server result.
     */
    private ENDiskCache<UITab> pageCache;
    private List<UITab> mainTabs;
    private boolean inited;
    /**
     * Maps id to every tab in the five selected subtrees; it is rebuilt on each successful setup
     * and is never null.
     */
    private Map<String, UITab> pageMap = new HashMap<>();

    private static MainTabsModel static_instance;

    public static MainTabsModel get() {
        if (static_instance == null) {
            static_instance = new MainTabsModel();
        }
        return static_instance;
    }

    private MainTabsModel() {
        pageCache = new ENDiskCache<>("main_pages_cache", UITab.class);
    }

    /**
     * Only these seven type strings can become main tabs; TextUtils.equals treats a null type as
     * unequal to each, so it is rejected.
     */
    private boolean isSupport(String type) {
        return TextUtils.equals("tabHome", type)
                || TextUtils.equals("tabPolitics", type)
                || TextUtils.equals("tabCloud", type)
                || TextUtils.equals("tabMedia", type)
                || TextUtils.equals("tabService", type)
                || TextUtils.equals("tabMine", type)
                || TextUtils.equals("tabTianShan", type);
    }

    /**
     * The result is only cached and never applied to mainTabs; a null tab is skipped and the error
     * is not examined.
     */
    private void requestTabs() {
        AppModel.getLoaderFactory().createChannelLoader().loadMainTypes(new Callback<UITab>() {
            @Override
            public void onComplete(UITab uiTab, IError error) {
                // the server's tabs are shown from the next start on (the cache wins over the asset)
                if (uiTab != null) {
                    pageCache.cache(uiTab);
                }
            }
        });
    }

    class InitTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... args) {
            UITab tabs = pageCache.loadCache();
            if (tabs == null) {
                // Fall back to the bundled channel definition when nothing is cached
                try (InputStream io = args[0].getAssets().open("channels.json");
                     ByteArrayOutputStream swap = new ByteArrayOutputStream()) {
                    int read = 0;
                    byte[] buff = new byte[1024 * 10];
                    while ((read = io.read(buff)) != -1) {
                        swap.write(buff, 0, read);
                        swap.flush();
                    }
                    // Decodes the collected bytes with the platform default charset.
                    String targetStr = new String(swap.toByteArray());
                    tabs = JsonKits.formJson(targetStr, UITab.class);
                    // Only a parsed asset is cached; a null parse still reaches setupPageItem,
                    // which then returns false.
                    if (tabs != null) {
                        pageCache.cache(tabs);
                    }
                } catch (IOException e) {
                    // On a read failure tabs stays null, so no tabs are set up in this run.
                    e.printStackTrace();
                }
            }
            // Runs on the background thread, so the listener is notified off the main thread.
            MainTabsModel.this.setupPageItem(tabs);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Set even when setup failed, so later initTab calls on this instance return early.
            inited = true;
            MainTabsModel.this.requestTabs();
        }
    }

    /**
     * Returns true only when there are five supported children. For example, the types [tabHome,
     * news, tabCloud, tabMedia, tabService, tabMine, tabPolitics] keep tabHome through tabMine and
     * stop before tabPolitics. With only four supported types it returns false and leaves
     * mainTabs, pageMap and the listener untouched.
     */
    private boolean setupPageItem(UITab rootTab) {
        if (rootTab == null) {
            return false;
        }
        List<UITab> nodes = rootTab.getChildren();
        if (nodes == null) {
            return false;
        }
        int selected = 0;
        List<UITab> selectedTabs = new ArrayList<>();
        for (UITab tab : nodes) {
            if (isSupport(tab.getType())) {
                selected++;
                selectedTabs.add(tab);
            }
            // Checked after adding, so the list stops at exactly five.
            if (selected >= 5) {
                break;
            }
        }
        if (selected < 5) {
            return false;
        }
        this.mainTabs = selectedTabs;
        // Cleared so that ids from an earlier tab set do not linger.
        pageMap.clear();
        for (UITab mainTab: mainTabs) {
            this.setupPageMap(mainTab);
        }
        if (this.mainTabsListener != null) {
            this.mainTabsListener.onLoadMainTabs(mainTabs);
        }
        return true;
    }

    /**
     * Walks depth-first; when an id repeats, the tab visited last is kept.
     */
    private void setupPageMap(UITab tab) {
        pageMap.put(tab.getId(), tab);
        List<UITab> children = tab.getChildren();
        if (children != null) {
            for (UITab child: children) {
                this.setupPageMap(child);
            }
        }
    }

    /**
     * Stays null until a setup has succeeded.
     */
    public List<UITab> getMainTabs() {
        return mainTabs;
    }

    public UITab getTab(String tabId) {
        return pageMap == null ? null : pageMap.get(tabId);
    }

    public void initTab(Context context) {
        if (inited) {
            return;
        }
        new InitTask().execute(context);
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * Read at notification time, so a listener set after setup misses that call and can read
     * getMainTabs instead.
     */
    private OnMainTabsListener mainTabsListener;

    public void setMainTabsListener(OnMainTabsListener listener) {
        this.mainTabsListener = listener;
    }

    public interface OnMainTabsListener {
        void onLoadMainTabs(List<UITab> tabs);
    }
}
