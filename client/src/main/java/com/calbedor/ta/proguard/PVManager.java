/*
 * Turns activity lifecycle callbacks into app-level startup, resume and suspend events, and keeps
 * the counters behind the pv string. The constructor registers the instance with the Application
 * and loads the startup and cumulative visit counts from shared preferences; increaseStartup and
 * increaseVisit write them back on every change. onActivityStarted and onActivityStopped keep a
 * count of started activities. When that count goes from zero to one, a startup or resume event is
 * sent, and when it returns to zero, a suspend event with its duration follows. Nothing is sent
 * until enableCollect has run, and each event passes the optional ApplicationEventListener before
 * reaching the LifecycleEventListener given to the constructor.
 */
package com.calbedor.ta.proguard;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.calbedor.ta.ApplicationEventListener;
import com.calbedor.ta.entity.TRSAppEvent;
import com.calbedor.ta.entity.TRSLaunchMode;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.SharedPrefsUtils;
import com.calbedor.ta.proguard.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PVManager implements Application.ActivityLifecycleCallbacks {

    /**
     * 后台停留超过该时长则视为新启动（单位: ms）
     */
    private static final long BACKGROUND_SESSION_TIMEOUT_MS = 30 * 1000;
    /**
     * Shared-preferences key for mStartupCount; the next field is the key for
     * mCumulativeVisitCount, so both counts survive process restarts.
     */
    private final String STARTUP_COUNT = "openCount";
    private final String CUMULATIVE_VISIT_COUNT = "sumVisitCount";
    private Context mContext;
    /**
     * 已启动（可见）的 Activity 数量
     */
    private volatile int mActivityStartedCount;
    /**
     * Starts true so the first counted activity start takes the startup branch; onAppExit sets it
     * again, and every onActivityStarted clears it in its finally block.
     */
    private volatile boolean mAppExited = true;
    /**
     * When false, destroying the task root never schedules onAppExit, so only the background
     * timeout can begin a new startup.
     */
    private boolean mCountStartupWhenStackEmpty;
    /**
     * Set when the task root is destroyed and cleared by onActivityCreated; the delayed exit check
     * reads it, so an activity created within 300 ms cancels the exit.
     */
    private volatile boolean mNoLivingTask = false;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * PVManager, and the delayed exit check runs on that thread.
     */
    private volatile Handler mHandler = new Handler();
    private LifecycleEventListener mLifecycleEventListener;
    private ApplicationEventListener mAppEventListener;

    /**
     * 可以搜集pv数据。在没有调用 TaService#startCollect() 方法时，该值为 false。
     */
    private volatile boolean mCollectEnabled = false;

    /*-----------------------pv begin--------------------------------------*/
    /**
     * 启动次数
     */
    private int mStartupCount;
    /**
     * 每一次启动期间的访问次数
     */
    private int mVisitCountOfTheStartup;
    /**
     * 累计访问次数
     */
    private int mCumulativeVisitCount;
    /**
     * Start of the current foreground period as written into pv() and used for the suspend
     * duration; both startup and resume reset it.
     */
    private long mStartupTimeStamp;
    /**
     * Time of the most recent onActivityStarted; compared against mAppSuspendTimeStamp to detect
     * the background timeout.
     */
    private volatile long mPageResumeTimeStamp;
    /**
     * Time the started-activity count last fell to zero, recorded even while collection is
     * disabled.
     */
    private volatile long mAppSuspendTimeStamp;

    /**
     * 事件的顺序值，每次 Activity 启动时清零。
     */
    private AtomicInteger mEventRecordOrdinal;
    /*-------------------pv end--------------------------------------*/

    /*-----------------session hold begin----------------------------*/

    /**
     * Session hold 激活态标志：true = 已激活，false = 未激活。
     */
    private boolean mSessionHoldActive;

    /**
     * Chosen when a startup event is built and reused by later resume and suspend events until the
     * next startup; null until the first startup is recorded.
     */
    private TRSLaunchMode mLaunchMode;
    /**
     * Last activity passed to onActivityStarted; enableCollect falls back to it when called with
     * null.
     */
    private Activity mLastForegroundActivity;
    /**
     * Static, so shared by all instances: once onActivityCreated has fired or the reflective
     * lookup has found an activity, checkActivityThreadLastActivity returns immediately.
     */
    private static boolean isActivityCreated=false;
    /**
     * Registers for lifecycle callbacks before loading the counters; the per-startup visit count
     * always starts at zero because it is never persisted.
     */
    PVManager(Context context, boolean countStartupWhenStackEmpty, LifecycleEventListener lifecycleEventListener) {
        this.mContext = context.getApplicationContext();
        mCountStartupWhenStackEmpty = countStartupWhenStackEmpty;
        registerSelf(context);
        mStartupCount = SharedPrefsUtils.getIntegerPreference(mContext, STARTUP_COUNT, 0);
        mVisitCountOfTheStartup = 0;
        mCumulativeVisitCount = SharedPrefsUtils.getIntegerPreference(mContext, CUMULATIVE_VISIT_COUNT, 0);

        // init timestamps
        mStartupTimeStamp = System.currentTimeMillis();
        // All three timestamps start at construction time, so the first start is measured against
        // it: a first activity start more than 30 s after construction counts as overtime and,
        // while collecting, is recorded as a FROM_BACKGROUND startup unless the intent supplies a
        // mode.
        mPageResumeTimeStamp =  mStartupTimeStamp;
        mAppSuspendTimeStamp =  mStartupTimeStamp;
        mEventRecordOrdinal = new AtomicInteger(0);
        mLifecycleEventListener = lifecycleEventListener;
    }

    /**
     * Returns the component's short class name for the event payload, or an empty string if the
     * lookup throws, so building an event never fails on it.
     */
    private String getActivityComponentName(Activity activity) {
        try {
            ComponentName componentName = activity.getComponentName();
            return componentName.getShortClassName();
        } catch (Exception e) {
            Logger.w("getActivityComponentName()", e);
            return "";
        }
    }

    /**
     * Reads a launch mode placed in the activity's intent under the extra key "TRSLaunchMode"; a
     * missing intent, a value of another type or any exception yields null, and callers then keep
     * their default.
     */
    private TRSLaunchMode getLaunchModeFromActivity(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            Intent intent = activity.getIntent();
            if (null == intent) {
                return null;
            }
            Serializable serializable = intent.getSerializableExtra("TRSLaunchMode");
            if (serializable instanceof TRSLaunchMode) {
                return (TRSLaunchMode) serializable;
            }
        } catch (Exception e) {
            Logger.w("getLaunchModeFromActivity()", e);
        }
        return null;
    }

    /**
     * Persists on every increment, so the stored count is current even if the process dies before
     * another write.
     */
    private void increaseStartup() {
        mStartupCount++;
        SharedPrefsUtils.setIntegerPreference(mContext, STARTUP_COUNT, mStartupCount);
    }

    /**
     * Both counters move together. onAppExit and a new startup reset the per-startup one; the
     * cumulative one is never reset here.
     */
    private void increaseVisit() {
        mVisitCountOfTheStartup++;
        mCumulativeVisitCount++;
        // Only the cumulative count is persisted; the per-startup count lives in memory and
        // restarts at zero with a new PVManager.
        SharedPrefsUtils.setIntegerPreference(mContext, CUMULATIVE_VISIT_COUNT, mCumulativeVisitCount);
    }

    /**
     * Dropped entirely until collection is enabled. The app listener's result replaces the event
     * whenever it is not null. The finally block still forwards the event when that
     * listener throws.
     */
    private void invokeLifecycleListener(Activity foregroundActivity, TRSAppEvent event) {
        if (!mCollectEnabled) {
            // ignore
            return;
        }
        Logger.i("record event---type:" + event.type() + " launchMode: " + event.launchMode() + " session:" + event.session());
        try{
            if(null != mAppEventListener){
                // Only this listener sees the foreground activity; the lifecycle listener below
                // receives just the event.
                TRSAppEvent appEvent = mAppEventListener.onEvent(foregroundActivity,event);
                if(null != appEvent)
                    event = appEvent;
            }
        }catch (Exception e){
            Logger.w("catch exception when call ApplicationEventListener#onEvent().",e);
        }finally {
            if (null != mLifecycleEventListener) {
                mLifecycleEventListener.onEvent(event);
            }
        }
    }

    /**
     * Strictly greater than the timeout: a return at 100000 ms after a suspend at 70000 ms differs
     * by exactly 30000 and still counts as a resume, while 100001 ms would be overtime.
     */
    private boolean isOverTimeInBackground(long resumeTimeStamp, long suspendTimeStamp) {
        return resumeTimeStamp - suspendTimeStamp > BACKGROUND_SESSION_TIMEOUT_MS;
    }

    /**
     * Runs from the delayed check in onActivityDestroyed; setting mAppExited makes the next start
     * record a startup even when it comes back well within the timeout.
     */
    private void onAppExit() {
        Logger.i("there is no living activity, app has exited.");
        mAppExited = true;
        mVisitCountOfTheStartup = 0;
    }

    /**
     * 注册 Activity 生命周期事件。
     * @param context application context
     */
    private void registerSelf(Context context) {
        if (null == context) {
            return;
        }
        // The cast requires the application context to be an Application instance; otherwise a
        // ClassCastException propagates out of the constructor.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    /* -------------- Session Hold API begin --------------- */

    /**
     * 开启 hold 状态。激活期间，从后台返回时即使超时也视为恢复，不重新启动 session。
     */
    synchronized void beginSessionHold() {
        // There is no nesting count: a second begin is ignored, so a single endSessionHold clears
        // the hold however many begins preceded it. The lock is the same one onActivityStarted
        // takes when reading the flag.
        if (mSessionHoldActive) {
            Logger.w("session hold begin while already active, ignored.");
            return;
        }
        mSessionHoldActive = true;
        Logger.i("session hold begin");
    }

    /**
     * 关闭 hold 状态。
     */
    synchronized void endSessionHold() {
        if (!mSessionHoldActive) {
            Logger.w("session hold end without begin, ignored.");
            return;
        }
        mSessionHoldActive = false;
        Logger.i("session hold end");
    }
    /* -------------- Session Hold API end --------------- */

    /**
     * 初始化时若已存在唯一的 Activity，则通过反射取得并补发 onActivityStarted；存在多个时抛出异常。
     */
    public void checkActivityThreadLastActivity() throws Exception {
            // Replays a start for an activity that was already running before this instance
            // registered. It reads ActivityThread's static sCurrentActivityThread and its
            // mActivities map by reflection; with exactly one record it resolves the Activity
            // through getActivity(IBinder), sets the static flag and calls onActivityStarted, so
            // the started count becomes one. With no records nothing happens, and reflection
            // errors are printed and swallowed.
            if(isActivityCreated){
                return;
            }
            Logger.i("app checkActivityThreadLastActivitie");
            int size = 0;
            Activity activity = null;
            try {
                Class clazz = Class.forName("android.app.ActivityThread");
                Field declaredField = clazz.getDeclaredField("sCurrentActivityThread");
                declaredField.setAccessible(true);
                Object activityThread = declaredField.get(null);
                Field mActivitiesField = clazz.getDeclaredField("mActivities");
                mActivitiesField.setAccessible(true);
                Object activities = mActivitiesField.get(activityThread);
                if (activities instanceof Map) {
                    size = ((Map) activities).size();
                    Logger.i("app checkActivityThreadLastActivitie size:" + size);
                    if (size == 1) {
                        Method getActivity = clazz.getDeclaredMethod("getActivity", new Class[]{IBinder.class});
                        getActivity.setAccessible(true);
                        Iterator it = ((Map) activities).entrySet().iterator();
                        int i = 0;
                        while (it.hasNext()) {
                            i++;
                            Map.Entry<IBinder, Object> entry = (Map.Entry<IBinder, Object>) it.next();
                            // With size 1 this matches on the first and only iteration.
                            if (i == size) {
                                //这个activity就是唯一的那个。
                                activity = (Activity) getActivity.invoke(activityThread, entry.getKey());
                                Logger.i("app checkActivityThreadLastActivitie:" + activity);
                                isActivityCreated=true;
                                onActivityStarted(activity);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Checked after the try, so more than one record fails initialization whether or not
            // the later reflective steps succeeded; a failure before size was read leaves it 0 and
            // nothing is thrown.
            if (size > 1) {
                throw new Exception("init SDK in "+size+"activity fail");
            }
    }

    /**
     * 允许搜集 PV 数据。
     *
     * @see TAService#startCollect() (chainly invoked)
     */
    boolean enableCollect(Activity activity) {
        // Returns false without side effects once collection is on.
        if (mCollectEnabled) {
            return false;
        }

        // Set before the event is built because invokeLifecycleListener drops events while
        // collection is off; otherwise the startup event below would be lost.
        mCollectEnabled = true;
        GlobalImmutable.setCollectEnabled(true);
        GlobalImmutable.ensureDeviceId();
        if(null == activity){
            //系统没传activity则使用我们保存的最后一个activity
            activity = mLastForegroundActivity;
        }
        // Only when an activity is already visible is the current foreground period recorded as a
        // startup; otherwise no event is sent here and the next onActivityStarted decides between
        // startup and resume.
        if (mActivityStartedCount > 0 && null != activity) {
            // 保存时间戳
            long ts = System.currentTimeMillis();
            mStartupTimeStamp = ts;
            mPageResumeTimeStamp = ts;
            //增加访问与启动计数
            increaseVisit();
            increaseStartup();
            mLaunchMode = TRSLaunchMode.DEFAULT;

            // A launch mode in the activity's intent overrides DEFAULT.
            TRSLaunchMode launchModefromAc = getLaunchModeFromActivity(activity);
            if (launchModefromAc != null)
                mLaunchMode = launchModefromAc;

            String componentName = getActivityComponentName(activity);

            //创建应用启动事件
            invokeLifecycleListener(activity,new TRSAppEvent("bas_startup", mLaunchMode, pv(), ts, componentName, -1L));

        }

        return true;
    }

    /**
     * Returns the current ordinal and then increments it; because onActivityStarted resets it to
     * 0, the first event recorded on each new activity gets 0 and the next gets 1.
     */
    int getEventOrdinalAndIncrement() {
        return mEventRecordOrdinal.getAndIncrement();
    }

    /**
     * 判断是否已经允许搜集PV数据。
     *
     * @return true表示可以搜集，false不可以
     */
    boolean isCollectEnabled() {
        return mCollectEnabled;
    }

    /* -------------- Activity Lifecycle API begin --------------- */

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Cancels a pending exit: the delayed runnable from onActivityDestroyed then skips
        // onAppExit.
        mNoLivingTask = false;
        // Sets the static flag so a later checkActivityThreadLastActivity call skips its
        // reflective lookup.
        this.isActivityCreated = true;
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        try {
            mLastForegroundActivity = activity;
            if (mCollectEnabled) {
                increaseVisit();
            }
            // 新页面开始，需要重新生成有序的事件顺序值
            mEventRecordOrdinal.set(0);
            // 保存页面切换时间戳（页面进驻时间戳）
            mPageResumeTimeStamp = System.currentTimeMillis();

            // Only the first start after the count reaches zero sends an event; starts of further
            // activities just add visits.
            if (mActivityStartedCount == 0) {
                // 应用进入前台
                Logger.i("app went to foreground");
                if (!mCollectEnabled) {
                    // Without collection the start is only stamped, so pv() and a later suspend
                    // duration refer to this moment; the finally block still counts the activity.
                    mStartupTimeStamp = mPageResumeTimeStamp;
                    return;
                }

                boolean overtimeInBackground = isOverTimeInBackground(mPageResumeTimeStamp, mAppSuspendTimeStamp);

                if (overtimeInBackground) {
                    synchronized (this) {
                        // A held session turns an overtime return into a resume, but a return
                        // after onAppExit is still a startup because mAppExited is tested
                        // separately.
                        if (mSessionHoldActive) {
                            Logger.i("session hold active, treat background overtime as resume");
                            overtimeInBackground = false;
                        }
                    }
                }

                String activityComponentName = getActivityComponentName(activity);
                if (!mAppExited && !overtimeInBackground) {
                    // 非新启动，记录进驻事件
                    mStartupTimeStamp = mPageResumeTimeStamp;
                    Logger.i("app resume from background, should record resume event.");
                    invokeLifecycleListener(activity,new TRSAppEvent("bas_resume",mLaunchMode, pv(), mPageResumeTimeStamp, activityComponentName, -1L));

                } else {
                    // 新启动，记录应用启动事件
                    Logger.i("app launched or run more than 30s in background, should record startup event.");
                    increaseStartup();
                    // 本次启动的访问次数从当前页面重新计数
                    mVisitCountOfTheStartup = 1;

                    mStartupTimeStamp = mPageResumeTimeStamp;

                    mLaunchMode = TRSLaunchMode.DEFAULT;
                    //后台超时后的启动视为从后台启动
                    if(overtimeInBackground){
                        mLaunchMode = TRSLaunchMode.FROM_BACKGROUND;
                    }
                    // An intent-supplied launch mode wins over both DEFAULT and FROM_BACKGROUND.
                    TRSLaunchMode launchModefromAc = getLaunchModeFromActivity(activity);
                    if (launchModefromAc != null)
                        mLaunchMode = launchModefromAc;
                    invokeLifecycleListener(activity,new TRSAppEvent("bas_startup", mLaunchMode, pv(), mPageResumeTimeStamp, activityComponentName, -1L));
                }
            }
        } catch (Exception e) {
            Logger.w("onActivityStarted error.", e);
        } finally {
            // Runs even after the early return or an exception, so the started count always rises
            // and a later onActivityStopped stays balanced.
            mAppExited = false;
            mActivityStartedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Ignores a stop with no counted start, which keeps the count from going negative.
        if (mActivityStartedCount <= 0) {
            return;
        }

        try {
            mActivityStartedCount--;
            if (mActivityStartedCount == 0) {
                Logger.i("app went to background");
                // Stamped even without collection, so the next start can still measure time spent
                // in the background.
                mAppSuspendTimeStamp = System.currentTimeMillis();
                if (!mCollectEnabled) {
                    return;
                }
                // 起止时间差用 ms 来作为单位
                long duration = mAppSuspendTimeStamp - mStartupTimeStamp;
                String activityComponentName = getActivityComponentName(activity);
                invokeLifecycleListener(activity,new TRSAppEvent("bas_suspend", mLaunchMode, pv(), mAppSuspendTimeStamp, activityComponentName, duration));

            }
        } catch (Exception e) {
            Logger.w("onActivityStopped() error.", e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            // Only the task root's destruction starts an exit check; destroying other activities
            // leaves the session untouched.
            if (activity.isTaskRoot()) {
                mNoLivingTask = true;

                if (!mCountStartupWhenStackEmpty) {
                    return;
                }

                // The 300 ms delay gives a replacement activity time to be created;
                // onActivityCreated then clears mNoLivingTask and the exit is skipped.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mNoLivingTask) {
                            onAppExit();
                        }
                    }
                }, 300L);
            }
        } catch (Exception e) {
            Logger.w("onActivityDestroyed() error.", e);
        }
    }
    /* -------------- Activity Lifecycle API end --------------- */

    /**
     * TA 协议中的 pv 产出接口。
     */
    synchronized String pv() {
        // Joins the formatted startup time, startup count, per-startup visits, cumulative visits
        // and the uuid from GlobalImmutable with underscores; startup count 3, visits 2 and
        // cumulative 17 give time_3_2_17_uuid. Synchronized on this, the lock the session hold
        // methods use.
        return Utils.formatTaTime(mStartupTimeStamp) + "_" + mStartupCount + "_" + mVisitCountOfTheStartup + "_"
                + mCumulativeVisitCount + "_" + GlobalImmutable.get().uuid();
    }

    /**
     * Can be replaced at any time; the next event goes through the new listener, and null turns
     * the replacement step off.
     */
    void setAppEventListener(ApplicationEventListener appEventListener) {
        this.mAppEventListener = appEventListener;
    }
}
