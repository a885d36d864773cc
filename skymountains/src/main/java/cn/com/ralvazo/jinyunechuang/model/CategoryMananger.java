/*
 * Keeps the app's category data in memory for the process: category lists per parent id,
 * subscribed categories, followed and all accounts, tag lists and per-account last-news times.
 * Public request methods start network requests. Lists of ids, or the single getSubRequest field,
 * mark what is in flight so the same load is not sent twice, and onComplate clears those marks.
 * Loaded data is stored through the update methods, which notify each registered
 * OnCategoryListener by posting to a main-thread Handler. The home tab order is kept in
 * SharedPreferences and applied in getHomeDisplayList.
 */
package cn.com.ralvazo.jinyunechuang.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.AppLocalBroadcastReceiver;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.database.DBKits;
import cn.com.ralvazo.jinyunechuang.database.JCAViewTimeVo;
import cn.com.ralvazo.jinyunechuang.model.data.JcAccountLastTime;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.AutoSubRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CategoryListRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CollectedCategoryRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CollectedJcAccountRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.GetNewsTagsRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.JcAccountLastTimeRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.JcAccountListRequest;
import cn.com.ralvazo.jinyunechuang.tools.AppConfig;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryMananger implements Listener{
    static final int MASK_LOAD_SUB = 1;
    static final int MASK_LOAD_FOCUS = 2;
    static final int MASK_LOAD_JC_ACCOUNT = 4;
    static final String SP_NAME = "category";
    static final String SP_KEY_LAST_VIEW = "lastview";
    static final String SP_KEY_ORDER = "orders";


    /**
     * Fixed first home tab: getHomeDisplayList inserts it at index 0 and saveOrder leaves it out
     * of the stored order.
     */
    public static final SimpleCategory CATEGORY_TUIJIAN = new SimpleCategory("推荐", "local_tuijiantuijian", 1);
    /**
     * Category lists keyed by parent id; an entry here makes requestCategorys answer from memory
     * instead of the network.
     */
    private Map<String, List<SimpleCategory>> categoryStronge = new HashMap<>();
    private List<OnCategoryListener> categoryListeners = new ArrayList<>();
    private List<String> orderList = new ArrayList<>();
    private List<SimpleCategory> subCategorys;
    private List<SimpleCategory> focusJcAccounts;
    private List<SimpleCategory> allJcAccounts;
    private List<NewsTag> liyouList;
    private Map<String, JCAViewTimeVo> jcAccountLastTime = new HashMap<>();
    /**
     * The one pending subscription request, either CollectedCategoryRequest or AutoSubRequest;
     * while it is non-null, _requestSub sends nothing.
     */
    private AppRequest getSubRequest;

    /**
     * This list and the next two hold ids with a request in flight: parent ids for category loads,
     * account ids for focus changes and account ids for last-news requests. onComplate removes
     * each id.
     */
    private List<String> loadingCategorys = new ArrayList<>();
    private List<String> changingFocus = new ArrayList<>();
    private List<String> loadingLastNews = new ArrayList<>();
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * thread called the update method.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    static CategoryMananger instance;
    public static CategoryMananger getInstance(){
        if(instance == null){
            instance = new CategoryMananger();
        }
        return instance;
    }


    /**
     * Restores the saved tab order from the category preferences as a JSON list of category ids,
     * in the form written by saveOrderList.
     */
    private CategoryMananger(){
        String o = SPUtils.getString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_ORDER, null);
        orderList = JsonKits.fromJson(o,new TypeToken<List<String>>(){}.getType());
        SPUtils.getString(JinYunApplication.getInstance(), SP_NAME, SP_KEY_LAST_VIEW, null);
    }

    /**
     * Replaces and persists the order, then notifies onSubChange so listeners can rebuild the tabs
     * from getHomeDisplayList.
     */
    public void saveOrderList(List<String> orderList){
        this.orderList = orderList;
        SPUtils.putString(JinYunApplication.getInstance(), SP_NAME,SP_KEY_ORDER, JsonKits.toJson(orderList));
        _onSubChange();
    }

    /**
     * A listener already registered is not added again, so each one is notified once per event.
     */
    public void registListener(OnCategoryListener listener){
        if(!categoryListeners.contains(listener)){
            categoryListeners.add(listener);
        }
    }

    public void requestBaseData(){
        requestCategorys(AppConfig.getHomeCategoryId());
        GetNewsTagsRequest request = new GetNewsTagsRequest();
        request.requset(this, this);
    }

    /**
     * Returns true when the list is cached, though listeners get onLoadCategory only later, when
     * the post runs on the main thread. Returns false when a request was started, or when none was
     * sent because one is in flight for this parent or there is no network.
     */
    public boolean requestCategorys(String parentId){
        boolean f = false;
        if(categoryStronge.containsKey(parentId)){
            _onLoadCategorys(parentId, categoryStronge.get(parentId));
            f = true;
        }else{
            _requestCategorys(parentId);
        }
        return f;
    }

    public void requestSub(boolean force){
        // force has an effect only while a request is pending. The cached list is dropped and that
        // request is cancelled, so a new one is sent.
        if(force && getSubRequest != null) {
            subCategorys = null;
            getSubRequest.cancel();
            getSubRequest = null;
        }
        _requestSub();
    }

    /**
     * Cancels any pending subscription request and replaces it with AutoSubRequest. When that
     * completes, onComplate clears the field and calls _requestSub to fetch the resulting
     * subscription list.
     */
    public void autoSub(){
        if(getSubRequest != null){
            getSubRequest.cancel();
        }
        getSubRequest = new AutoSubRequest();
        getSubRequest.requset(this,this);
    }

    public void requestFocusJcAccounts(){
        _requestFocusJCA();
    }

    public void requestAllJcAccounts(){
        _requestAllJCA();
    }

    /**
     * Does nothing until updateGuanzhu has stored the followed accounts.
     */
    public void requsetFocus(String accountId, boolean focus){
        if(focusJcAccounts != null){
            _requsetFocus(accountId, focus);
        }
    }

    /**
     * Answers from memory when this account's time was stored earlier in the process. Otherwise it
     * starts a last-time request, once per account while one is in flight, and returns the DBKits
     * record, which may be null. That record is not put in the memory map, so each call repeats
     * the database lookup until updateJcAccountLastTime stores the record.
     */
    public JCAViewTimeVo getJcAccountLastTime(String accountId){
        JCAViewTimeVo ret = jcAccountLastTime.get(accountId);
        if(ret == null) {
            _requestJcAccountLastTime(accountId);
            ret = DBKits.queryJCAccount(accountId);
        }
        return ret;
    }

    public List<SimpleCategory> getFocusJCAccounts(){
        return  focusJcAccounts;
    }

    /**
     * Linear scan by id with TextUtils.equals; false while the followed list is not loaded.
     */
    public boolean isFocusJcAccount(String accountId){
        if(focusJcAccounts != null){
            for(SimpleCategory category : focusJcAccounts){
                if(TextUtils.equals(category.getCategoryId(), accountId)){
                    return true;
                }
            }
        }
        return false;
    }

    public List<SimpleCategory> getAllJCAccounts(){
        return  allJcAccounts;
    }

    public SimpleCategory getJcAccount(String id){
        if(allJcAccounts != null){
            for(SimpleCategory account : allJcAccounts){
                if(TextUtils.equals(account.getCategoryId(), id)){
                    return account;
                }
            }
        }
        return null;
    }


    public List<SimpleCategory> getCategorys(String parentId){
        return categoryStronge.get(parentId);
    }


    public List<String> getOrderList(){
        return orderList;
    }

    /**
     * Builds a new list on each call, so sorting and the added tab never change subCategorys. When
     * the subscription list is not loaded, it starts the fetch and returns only CATEGORY_TUIJIAN.
     */
    public List<SimpleCategory> getHomeDisplayList(){
        List<SimpleCategory> ret = new ArrayList<>();
        if(subCategorys == null){
            _requestSub();
        }else{
            for(SimpleCategory category : subCategorys){
                ret.add(category);
            }
        }

        if(orderList != null){
            // Puts ids with a higher index in orderList first, because saveOrder stores ids in
            // reverse display order. Ids missing from orderList get -1 and sort to the end.
            // Example: with orderList [y, x], x has index 1 and y index 0, so compare(x, y) = 0 -
            // 1 = -1 and x is shown before y.
            Collections.sort(ret, new Comparator<SimpleCategory>() {
                @Override
                public int compare(SimpleCategory lhs, SimpleCategory rhs) {
                    int l = orderList.indexOf(lhs.getCategoryId());
                    int r = orderList.indexOf(rhs.getCategoryId());
                    return r - l;
                }
            });
        }

        ret.add(0, CATEGORY_TUIJIAN);

        return ret;
    }

    public List<SimpleCategory> getSubCategorys() {
        return subCategorys;
    }

    public List<NewsTag> getGudingLiyous(){
        return liyouList;
    }

    /**
     * Skips index 0 and any CATEGORY_TUIJIAN, and inserts each id at the front, so the stored list
     * is the display order reversed. Example: [CATEGORY_TUIJIAN, x, y] is saved as [y, x], which
     * the comparator in getHomeDisplayList turns back into x, y.
     */
    public void saveOrder(List<SimpleCategory> categories){
        List<String> orders = new ArrayList<>();
        SimpleCategory category;
        for(int i=1; i<categories.size(); i++){
            category = categories.get(i);
            if(CATEGORY_TUIJIAN != category) {
                orders.add(0,categories.get(i).getCategoryId());
            }
        }
        getInstance().saveOrderList(orders);
    }

    public void unRegistListener(OnCategoryListener listener){
        categoryListeners.remove(listener);
    }

    /**
     * Sends only when no load for this parent is in flight and the device has a network; the id
     * stays in loadingCategorys until onComplate.
     */
    private void _requestCategorys(String parentId){
        if(!loadingCategorys.contains(parentId) && DeviceUtils.isNetworkConnection(JinYunApplication.getInstance())){
            loadingCategorys.add(parentId);
            CategoryListRequest request = new CategoryListRequest(parentId);
            request.requset(this, this);
        }
    }

    private void _requestSub(){
        if(getSubRequest == null && DeviceUtils.isNetworkConnection(JinYunApplication.getInstance())){
            getSubRequest = new CollectedCategoryRequest();
            getSubRequest.requset(this,this);
        }
    }

    /**
     * Package-private, which lets FocusRefreshTaskA and FocusRefreshTaskB call it; unlike
     * _requestSub it checks neither for a pending request nor for the network.
     */
    final void _requestFocusJCA(){
        CollectedJcAccountRequest request = new CollectedJcAccountRequest();
        request.requset(this,this);
    }

    private void _requestAllJCA(){
        JcAccountListRequest request = new JcAccountListRequest();
        request.requset(this, this);
    }

    /**
     * One focus change per account at a time: a second call for the same account is dropped, not
     * queued, until onComplate removes the id.
     */
    private void _requsetFocus(final String accountId, boolean focus){
        if(!changingFocus.contains(accountId)){
            changingFocus.add(accountId);
            InteractRequest request = InteractRequest.createFocusRequest(accountId,focus);
            request.requset(this ,this);
        }
    }

    private void  _requestJcAccountLastTime(final String accountId){
        if(!loadingLastNews.contains(accountId)) {
            loadingLastNews.add(accountId);
            JcAccountLastTimeRequest request = new JcAccountLastTimeRequest(accountId);
            request.requset(this, this);
        }
    }


    /**
     * This method and the four below post to the main thread. The listener list is read when the
     * post runs, so a listener registered in between is also notified.
     */
    private void _onLoadCategorys(final String parentId, final List<SimpleCategory> categories){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnCategoryListener listener : categoryListeners){
                    listener.onLoadCategory(parentId,categories);
                }
            }
        });
    }

    private void _onSubChange(){
         mHandler.post(new Runnable() {
             @Override
             public void run() {
                 for(OnCategoryListener listener : categoryListeners){
                     listener.onSubChange();
                 }
             }
         });
     }

    private void _onLoadGuanzhu(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnCategoryListener listener : categoryListeners){
                    listener.onFocusChange();
                }
            }
        });
    }

    private void _onLoadAllJcAccount(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnCategoryListener listener : categoryListeners){
                    listener.onLoadAllJcAccount();
                }
            }
        });
    }

    private void _onLoadJcAccountLastNews(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnCategoryListener listener : categoryListeners){
                    listener.onLoadJcaLastNews();
                }
            }
        });
    }




    /**
     * Replaces any earlier list for this parent, so later requestCategorys calls answer from
     * memory.
     */
    public void updateCategory(String parentId, List<SimpleCategory> categories){
        categoryStronge.put(parentId, categories);
        _onLoadCategorys(parentId,categories);
    }

    public void updateSub(List<SimpleCategory> categories){
        subCategorys = categories;
        _onSubChange();
    }

    public void updateGuanzhu(List<SimpleCategory> categories){
        focusJcAccounts = categories;
        _onLoadGuanzhu();
    }

    public void updateAllJcAccount(List<SimpleCategory> categories){
        allJcAccounts = categories;
        _onLoadAllJcAccount();
    }

    public void updateGudingLiyou(List<NewsTag> lisyous){
        liyouList = lisyous;
    }

    /**
     * Takes the record from memory, else from DBKits, else a new one. It updates the last-news
     * data, saves the record to the database and keeps it in memory so getJcAccountLastTime no
     * longer needs the database.
     */
    public void updateJcAccountLastTime(String accountId, JcAccountLastTime lastTime){
        JCAViewTimeVo accountTime = jcAccountLastTime.get(accountId);
        if(accountTime == null){
            accountTime = DBKits.queryJCAccount(accountId);
        }
        if(accountTime == null){
            accountTime = new JCAViewTimeVo(accountId);
        }
        accountTime.updateLastNews(lastTime);
        DBKits.saveJCAccount(accountTime);
        jcAccountLastTime.put(accountId, accountTime);
        _onLoadJcAccountLastNews();
    }

    /**
     * Finds the record the same way as updateJcAccountLastTime but only saves it to the database.
     * A record not already in memory stays out of it, and no listener is notified.
     */
    public void updateJcAccountLastViewTime(String accountId, long viewTime){
        JCAViewTimeVo accountTime = jcAccountLastTime.get(accountId);
        if(accountTime == null){
            accountTime = DBKits.queryJCAccount(accountId);
        }
        if(accountTime == null){
            accountTime = new JCAViewTimeVo(accountId);
        }
        accountTime.updateLastViewTime(viewTime);
        DBKits.saveJCAccount(accountTime);
    }

    /**
     * Looks each id up in the home category list and appends the match to subCategorys; ids not in
     * that list are skipped. Both lists must already be loaded, since neither null case is
     * checked.
     */
    public void addSubs(List<String> categorys){
        List<SimpleCategory> categories = getCategorys(AppConfig.getHomeCategoryId());
        for(String categoryId : categorys){
            for(SimpleCategory category : categories){
                if(TextUtils.equals(categoryId, category.getCategoryId())){
                    subCategorys.add(category);
                    break;
                }
            }
        }
        _onSubChange();
    }

    public void removeSubs(List<String> categorys){
        for(String categoryId : categorys){
            for(SimpleCategory category : subCategorys){
                if(TextUtils.equals(categoryId, category.getCategoryId())){
                    subCategorys.remove(category);
                    // Leaving the loop right after the removal stops iteration over the changed
                    // list, which would otherwise throw ConcurrentModificationException.
                    break;
                }
            }
        }
        _onSubChange();
    }

    /**
     * Only sends a local broadcast; this method changes neither focusJcAccounts nor any in-flight
     * mark.
     */
    public void focusJcAccount(String id, boolean focus){
        AppLocalBroadcastReceiver.sendFocusChange(JinYunApplication.getInstance(), id ,focus);
    }


    @Override
    public void onResult(Object data, AppRequest request) {

    }

    /**
     * Clears the in-flight mark of the finished request so the same load can be sent again;
     * onResult and onError do nothing here.
     */
    @Override
    public void onComplate(AppRequest request) {
        if(request instanceof CategoryListRequest){
            CategoryListRequest cr = (CategoryListRequest)request;
            loadingCategorys.remove(cr.getParentId());
        }else if(request instanceof CollectedCategoryRequest){
            getSubRequest = null;
        }else if(request instanceof CollectedJcAccountRequest
                || request instanceof JcAccountListRequest){

        }else if(request instanceof InteractRequest){
            InteractRequest ir = (InteractRequest)request;
            // Only focus requests on the account object free an id from changingFocus; other
            // interactions leave the list alone.
            if(TextUtils.equals("jcAcount", ir.getObject())){
                changingFocus.remove(ir.getObjectId());
            }
        }else if(request instanceof JcAccountLastTimeRequest){
            JcAccountLastTimeRequest jaltr = (JcAccountLastTimeRequest)request;
            loadingLastNews.remove(jaltr.getCategoryId());
        }else if(request instanceof AutoSubRequest){
            // Cleared before calling _requestSub, which would otherwise see a pending request and
            // send nothing; the call then fetches the subscription list the automatic subscription
            // produced.
            getSubRequest = null;
            _requestSub();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, AppRequest request) {

    }

    /**
     * Called on the main thread after the matching update method, saveOrderList or cached
     * requestCategorys call.
     */
    public interface OnCategoryListener{
        void onLoadCategory(String parentId, List<SimpleCategory> data);
        void onSubChange();
        void onFocusChange();
        void onLoadAllJcAccount();
        void onLoadJcaLastNews();
    }
}
