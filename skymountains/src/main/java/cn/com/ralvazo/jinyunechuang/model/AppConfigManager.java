/*
 * Loads the app settings on demand and keeps them in memory as a process-wide singleton. getConfig
 * returns null until updateConfig stores a value, and its first null read starts an
 * AppSettingRequest with this manager as the listener.
 */
package cn.com.ralvazo.jinyunechuang.model;

import cn.com.ralvazo.jinyunechuang.model.data.AppSetting;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.AppSettingRequest;

public class AppConfigManager implements Listener{
    static AppConfigManager instance;
    AppSetting appSetting;
    /**
     * Set while an AppSettingRequest is in flight, so repeated getConfig calls send one request;
     * only onComplate resets it.
     */
    private boolean loading;
    public static AppConfigManager getInstance(){
        if(instance == null){
            instance = new AppConfigManager();
        }
        return instance;
    }

    public AppSetting getConfig(){
        if(appSetting == null){
            requestConfig();
        }
        return appSetting;
    }

    public void updateConfig(AppSetting data){
        appSetting = data;
    }

    void requestConfig(){
        if(!loading) {
            loading = true;
            AppSettingRequest request = new AppSettingRequest();
            request.requset(this, this);
        }
    }

    @Override
    public void onResult(Object data, AppRequest request) {

    }

    @Override
    public void onComplate(AppRequest request) {
        if(request instanceof AppSettingRequest){
            loading = false;
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, AppRequest request) {

    }
}
