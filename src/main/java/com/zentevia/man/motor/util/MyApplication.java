package com.zentevia.man.motor.util;

import android.app.Application;

import com.alibaba.security.rp.RPSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.zentevia.man.motor.chat.util.HxEaseuiHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.JPushInterface;

/**
 * The application: starts the SDKs the screens rely on (swipe-back, push, chat, real-person
 * verification, upgrades), keeps the list of open screens, and hands picked pictures from one screen to the
 * next.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    //打开的页面
    private final List<BaseActivity> oList = new LinkedList<>();
    //页面之间传递的图片
    private List<String> listPic = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDKs start so that code they call, and DisplayUtils, can reach the
        // application through getInstance.
        instance = this;
        LocalData.getInstance().init(this);
        // 滑动返回
        BGASwipeBackHelper.init(this, null);
        // 极光推送
        JPushInterface.init(this);
        // 环信聊天
        HxEaseuiHelper.getInstance().init(this);
        // 实人认证
        RPSDK.initialize(this);
        // 版本更新: Bugly shows what it finds; a new version is remembered as "isNew" for the settings screens
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean isManual) {
                // Set only when an upgrade is found. Nothing in this listener resets the flag.
                SharedPreferencesUtils.setParam(MyApplication.this, "isNew", "1");
            }

            @Override
            public void onUpgradeFailed(boolean isManual) {
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
            }

            @Override
            public void onUpgrading(boolean isManual) {
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
            }
        };
        // Bugly reads Beta settings at init, so the listener is assigned before this call.
        Bugly.init(this, System.getProperty("motor.bugly.app_id"), false);
    }

    /**
     * A screen is listed once, however often it comes back to the front.
     */
    public void addActivity_(BaseActivity activity) {
        // contains uses identity equality for activities, so the same screen is never listed
        // twice.
        if (!oList.contains(activity)) {
            oList.add(activity);
        }
    }

    //移除并关闭页面
    public void removeActivity_(BaseActivity activity) {
        // Only screens in the list are finished here. popActivity removes a screen from the list
        // without finishing it.
        if (oList.contains(activity)) {
            oList.remove(activity);
            activity.finish();
        }
    }

    //关闭所有页面
    public void removeALLActivity_() {
        // Iterating over a copy lets the list change while screens finish. The list is then
        // cleared in one step.
        for (BaseActivity activity : new ArrayList<>(oList)) {
            activity.finish();
        }
        oList.clear();
    }

    //移出列表，不关闭
    public void popActivity(BaseActivity activity) {
        oList.remove(activity);
    }

    public void setListPic(List<String> list) {
        // The list is copied, so later changes to the caller's list do not reach here. getListPic
        // returns the live list, which clearPicList empties.
        listPic = new ArrayList<>(list);
    }

    public List<String> getListPic() {
        return listPic;
    }

    public void clearPicList() {
        listPic.clear();
    }
}
