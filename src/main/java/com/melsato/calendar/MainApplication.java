/*
 * Application subclass that prepares process-wide state before any screen runs. The static block
 * registers SmartRefreshLayout's default header and footer factories once, when the class loads.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate then publishes the instance
 * in mApp and initialises AppHelp and the update, analytics and crash SDKs. On first launch it
 * copies the bundled databases, and only after that does it initialise the three database
 * managers. The class also serves as the picture library's IApp, handing that library a selector
 * engine and this context.
 */
package com.melsato.calendar;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.example.update.UpdateSdk;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.melsato.calendar.base.AppHelp;
import com.melsato.calendar.db.calendar.CalendarDBManager;
import com.melsato.calendar.db.dreams.DreamsDBManager;
import com.melsato.calendar.db.memorandum.MemorandumDBManager;
import com.melsato.calendar.utils.AppUtils;
import com.melsato.calendar.utils.PictureSelectorEngineImp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

public class MainApplication extends Application implements IApp {

    static {
        // Runs once when the class loads, before onCreate; SmartRefreshLayout calls this factory
        // for any layout that has no header of its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public @NonNull
            RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bg, R.color.text_color);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public @NonNull
            RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Assigned at the start of onCreate, so it is null in the static block and in
     * attachBaseContext.
     */
    public static MainApplication mApp;

    //Umeng AppId
    public static final String UMENG_APP_ID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        AppHelp appHelp = AppHelp.getInstance();
        // AppHelp must be initialised before initUm, which reads the saved UUID through
        // AppHelp.getInstance().
        appHelp.init(this);
        /*初始化友盟*/
        initUm();
        //Bugly: context, appId, isDebug
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // First launch only. The flag is saved after both copies, so a failed copy is tried
        // again on the next launch.
        if (appHelp.isFirstOpenApp()) {
            // Saved before the copies, so after a failed copy the next launch, still treated as
            // first, saves a fresh UUID over this one.
            appHelp.saveUUID(UUID.randomUUID().toString());
            try {
                // If calendar.db throws, dreams.db is not tried and the first-open flag stays
                // unsaved.
                copyDataBase("calendar.db");
                copyDataBase("dreams.db");
                appHelp.saveFirstOpenApp();
            } catch (IOException e) {
                // The error is only printed; startup continues and the database managers below are
                // initialised either way.
                e.printStackTrace();
            }
        }
        PictureAppMaster.getInstance().setApp(this);
        // Runs after the first-launch copy, so on that launch both copied files are already in the
        // databases folder.
        MemorandumDBManager.getInstance().initDB(this);
        CalendarDBManager.getInstance().initDB(this);
        DreamsDBManager.getInstance().initDB(this);


        closeAndroidPDialog();
    }

    /**
     * 禁用掉 Android 9.0 的隐藏api检测对话框，让程序不会时不时地弹出对话框
     */
    public static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke(null) needs no receiver and returns the
            // process's ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // The field belongs to the instance, which is why the activityThread fetched above is
            // passed as the receiver.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext and before onCreate, so classes in secondary dex
        // files can load by the time onCreate runs.
        MultiDex.install(this);
    }

    /**
     * 初始化友盟
     */
    public void initUm() {
        UpdateSdk.init(this);
        UpdateSdk.cloud(AppHelp.getInstance().getUUID()).updateCloud();
        // The channel comes from AppUtils with an empty default, the device type is phone, and no
        // push secret is passed.
        UMConfigure.init(this, UMENG_APP_ID, AppUtils.INSTANCE.getChannel(""), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 拷贝数据库文件到databases文件夹下
     */
    private void copyDataBase(String name) throws IOException {
        // Reads assets/db/<name>; try-with-resources closes the asset stream even when the copy
        // fails, and any IOException propagates to onCreate.
        try (InputStream in = getAssets().open("db/" + name)) {
            //Android中数据库是存放到/data/data/包名/databases文件夹中
            File file = getDatabasePath(name);
            // The databases folder may not exist on a fresh install; the mkdirs result is ignored,
            // so a folder that is still missing surfaces as FileOutputStream's exception.
            file.getParentFile().mkdirs();
            // FileOutputStream truncates an existing file, so a retry overwrites a partial earlier
            // copy instead of appending to it.
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] bytes = new byte[1024];
                int len;
                // Copies 1024 bytes at a time until read returns -1 at the end; a 2500-byte asset
                // goes across as 1024, 1024 and 452 bytes.
                while ((len = in.read(bytes)) > 0) {
                    out.write(bytes, 0, len);
                }
                out.flush();
            }
        }
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return new PictureSelectorEngineImp();
    }

    @Override
    public Context getAppContext() {
        return this;
    }


}
