/*
 * Checks for a newer APK through CheckVersionUtil and installs it through a channel chosen by a
 * string key. checkApkUpgrade starts the version check. When the download callback reports a path,
 * Upgrade dispatches on the key either to a pm install subprocess or to one of three
 * broadcast-based installers. A false result falls back to isInstallOrResertApk, which opens the
 * local file with the regular installer or reruns a non-silent check. The lazily created singleton
 * is the only shared state.
 */
package com.prilalio.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilalio.libbase.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 静默升级SDK的对外开放类
 * 主要用于检查版本并静默升级
 * 根据渠道类型选择升级方式：
 * System：通过 pm install 命令进行系统静默升级；
 * 其它渠道：通过发送广播的方式交由对应的安装器进行静默安装。
 */
public class SlientUpgradeSDKUtils {
    /**
     * Set on the first getInstance call; being public and non-final, it can also be read or
     * assigned directly.
     */
    public static SlientUpgradeSDKUtils instance = null;

    public static final String TAG = "SlientUpgradeSDKUtils";

    /**
     * Channel keys matched by Upgrade's switch; any other non-empty key reaches the default
     * branch, returns false and triggers the fallback install.
     */
    public static final String SZZX = "szzx";
    public static final String ZQC = "zqc";
    public static final String System = "system";
    public static final String SZ_PUFD = "szpufd";

    //静默安装的广播action 和 广播的附加数据
    public static final String ACTION_APK_INSTALL = "android.intent.action.SILENCE_INSTALL";
    /**
     * Extra keys read by the receiver of ACTION_APK_INSTALL; in this class only installPfdApk
     * sends them.
     */
    public static final String EXTRA_PACKAGE_INSTALL = "packageName";
    public static final String EXTRA_PATH_INSTALL = "appPath";
    public static final String EXTRA_CLASS_INSTALL = "className";

    private SlientUpgradeSDKUtils() {
    }

    /**
     * Both the method lock and the inner block lock on the class object, so concurrent first calls
     * still create a single instance; later calls return that instance.
     */
    public static synchronized SlientUpgradeSDKUtils getInstance() {
        if (instance == null) {
            synchronized (SlientUpgradeSDKUtils.class) {
                if (instance == null) {
                    instance = new SlientUpgradeSDKUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 检查版本,静默升级版本
     *
     * @param mcontext        mcontext
     * @param appkey          平台上创建的appkey
     * @param registerImei    注册时候的需要的参数，等同于：IMEI号，唯一号
     * @param strSlientInstall 设置静默安装的类型（SZZX、ZQC、System、SZ_PUFD）
     * @param authority        authority
     * @param isSupportInstall 为空的registerImei在静默升级时是否由设备IMEI代替
     */
    public synchronized void checkApkUpgrade(final Context mcontext, final String appkey, final String registerImei, boolean isSupportInstall, final String strSlientInstall, final String authority) {

        // An empty registerImei is replaced by the device id here, but mIMEI is passed on only in
        // the isSupportInstall silent branch; the other checks and the fallback receive
        // registerImei as given.
        String mIMEI;
        if (TextUtils.isEmpty(registerImei)) {
            mIMEI = VersionSystemInfoUtil.getIMEI(mcontext);
        } else {
            mIMEI = registerImei;
        }

        //应用的包名
        final String packageName = SDKVersionOperateUtil.getPackageName(mcontext);

        // Four cases: support with a key starts a silent check; support without a key starts a
        // normal check; no support with a key starts a silent check using registerImei; no support
        // and no key starts nothing.
        if (isSupportInstall) {
            if (!TextUtils.isEmpty(strSlientInstall)) {
                //静默升级
                LogUtil.e(TAG, "开始静默升级");
                // The flag is true on both silent paths and false on the normal ones; the callback
                // gets the downloaded path, and code is not used here.
                CheckVersionUtil.getInstance().checkApkVersion(mcontext, appkey, mIMEI, true, new CheckVersionUtil.CheckVersionInterface() {
                    @Override
                    public void autoLoadApkSucess(final String path, String code) {

                        //判断是否静默安装成功，true：安装成功   false：安装失败，则进行普通安装（直接进行安装）
                        boolean isSuccess = Upgrade(strSlientInstall, mcontext, packageName, path);
                        if (isSuccess) {
                            //安装成功
                            LogUtil.e(TAG, "静默升级成功，走System统一渠道++path= " + path);

                        } else {
                            //安装失败
                            LogUtil.e(TAG, "静默升级失败,System统一渠道，直接弹出系统的安装界面进行安装++path= " + path);

                            // Reached when Upgrade returns false, for example with an unknown key
                            // or a downloaded file that no longer exists.
                            isInstallOrResertApk(path, appkey, registerImei, mcontext, authority);
                        }
                    }
                });
            } else {
                //普通升级
                LogUtil.e(TAG, "开始普通升级");
                // registerImei is passed unchanged here, so an empty value is not replaced by the
                // device id.
                CheckVersionUtil.getInstance().checkApkVersion(mcontext, appkey, registerImei, false, new CheckVersionUtil.CheckVersionInterface() {
                    @Override
                    public void autoLoadApkSucess(String path,String code) {
                        LogUtil.e(TAG, "普通升级完毕");
                    }
                });
            }

        } else {
            if (!TextUtils.isEmpty(strSlientInstall)) {
                //静默升级
                LogUtil.e(TAG, "开始静默升级");
                CheckVersionUtil.getInstance().checkApkVersion(mcontext, appkey, registerImei, true, new CheckVersionUtil.CheckVersionInterface() {
                    @Override
                    public void autoLoadApkSucess(final String path, String code) {

                        boolean isSuccess = Upgrade(strSlientInstall, mcontext, packageName, path);
                        if (isSuccess) {
                            //安装成功
                            LogUtil.e(TAG, "静默升级成功，走SZZX或者其它的渠道++path= " + path);

                        } else {
                            //安装失败
                            LogUtil.e(TAG, "静默升级失败,SZZX或者其它的渠道，直接弹出系统的安装界面进行安装++path= " + path);

                            isInstallOrResertApk(path, appkey, registerImei, mcontext, authority);
                        }
                    }
                });
            }
        }


    }

    /**
     * Fallback after a failed silent install: a present APK is handed to
     * SDKVersionOperateUtil.openFile, otherwise a new non-silent version check is started.
     */
    private void isInstallOrResertApk(String path, String appkey, String registerImei, Context mcontext, String authority) {

        File mFile = new File(path);

        //这里前面进行判断； true：进行普通升级， false：进行直接安装
        boolean isFile = TextUtils.isEmpty(path) || !mFile.exists();
        // isFile is true when there is nothing to install, meaning the path is empty or no file
        // exists there; an empty path yields a File that does not exist, so both conditions lead
        // to the re-check.
        if (isFile) {

            LogUtil.e(TAG, "静默升级失败，本地无apk，重新进行普通升级,registerImei= " + registerImei);
            //安装失败或者没有安装包，进行普通升级

            CheckVersionUtil.getInstance().checkApkVersion(mcontext, appkey, registerImei, false, new CheckVersionUtil.CheckVersionInterface() {
                @Override
                public void autoLoadApkSucess(String path,String code) {
                    LogUtil.e(TAG, "isInstallOrResertApk++普通升级完毕");
                }

            });
        } else {
            LogUtil.e(TAG, "静默升级失败，本地有apk，直接安装,registerImei= " + registerImei);
            SDKVersionOperateUtil.openFile(mFile, mcontext);
        }
    }

    /**
     * 静默升级
     *
     * @param mFlavors          升级类型的判断
     * @param mContext          mContext
     * @param packageName       包名
     * @param packagePath       安装包的路径
     * @return 是否已成功发起静默安装
     */
    private boolean Upgrade(String mFlavors, Context mContext, String packageName, String packagePath) {
        boolean isSuccess = false;
        // A String switch compares with equals, so a null key would throw; callers reach this only
        // after a non-empty check on the key.
        switch (mFlavors) {
            case SZZX:
                // The 1 is sent by ZXUpgrade as the force_apk_state extra.
                isSuccess = ZXUpgrade(mContext, packageName, packagePath, 1);
                break;
            case ZQC:
                isSuccess = ZQCpgrade(mContext, packageName, packagePath);
                break;
            case System:
                isSuccess = SystemUpgrade(packagePath, mContext);
                break;
            case SZ_PUFD:
                // This fixed class name travels as the className extra of the install broadcast.
                isSuccess = installPfdApk(mContext, packageName, packagePath, "com.prilalio.smart.ui.activity.StartActivity");
                break;
            default:
                break;
        }

        return isSuccess;
    }

    /**
     * ZQC渠道的静默安装
     *
     * @param mContext    mContext
     * @param packageName packageName
     * @param packagePath packagePath
     */
    private static boolean ZQCpgrade(Context mContext, String packageName, String packagePath) {

        File file = new File(packagePath);
        boolean isFlag = file.exists();
        // false only when the file is missing; true as soon as the broadcast is sent, since the
        // installer reports nothing back, so the fallback does not run once the file exists.
        if (!isFlag) {
            LogUtil.d(TAG, "ZQCpgrade++下载的文件不存在了");
            return false;
        } else {
            Intent install = new Intent();
            install.setAction("com.zqc.package.silentinstaller");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The explicit component delivers the broadcast to that one receiver rather than to
            // every receiver of the action.
            install.setComponent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.SilentInstallReceiver"));
            install.putExtra("package_name", packageName);
            install.putExtra("file_path", packagePath);
            mContext.sendBroadcast(install);

            return true;
        }

    }


    /**
     * SZZX渠道的卸载
     *
     * @param mContext    上下文
     * @param packageName 需要卸载应用的包名
     */
    private static void ZXUninstall(Context mContext, String packageName) {
        //卸载
        Intent install = new Intent("xy.android.xyapk.uninstall");
        // Implicit broadcast with only an action, so any receiver registered for that action gets
        // it.
        install.putExtra("unins_apk_pkgname", packageName);
        mContext.sendBroadcast(install);
    }


    /**
     * SZZX渠道的静默安装
     *
     * @param mContext         上下文
     * @param packageName      需要安装应用的包名
     * @param packagePath      需要安装应用的路径
     * @param forcestartappfla 安装后是否强制启动
     */
    private static boolean ZXUpgrade(Context mContext, String packageName, String packagePath, int forcestartappfla) {

        boolean isFlag = false;

        File file = new File(packagePath);
        // Same contract as ZQCpgrade: false only for a missing file, true once the broadcast has
        // been sent.
        isFlag = file.exists();
        if (!isFlag) {
            return false;
        } else {
            //安装
            Intent install = new Intent("xy.android.silent.install");
            install.putExtra("ins_apk_pkgname", packageName);
            install.putExtra("ins_apk_pathname", packagePath);
            install.putExtra("force_apk_state", forcestartappfla);
            mContext.sendBroadcast(install);

            return true;
        }


    }


    /**
     * APK的静默安装
     *
     * @param packagePath 需要安装的APK的路径
     * @param mContext    上下文
     * @return true：升级成功 false：升级失败
     */
    public static boolean SystemUpgrade(String packagePath, Context mContext) {
        boolean result = false; // 安装成功：true   失败：false
        Process process = null; // 定义进程对象
        InputStream errorIn = null; // 错误输出流
        InputStream in = null; // 设置一个输入流
        //  命令执行完之后，判断输出中是否有Success，有则说明安装成功
        String mPackagName = SDKVersionOperateUtil.getPackageName(mContext);

        // -i names this app as the installer, --user 0 targets user 0, -r replaces the installed
        // app and -d allows a lower version code; passing an array avoids shell word splitting of
        // the path.
        String[] args = {"pm", "install", "-i", mPackagName, "--user", "0", "-r", "-d", packagePath}; // 设置参数
        ProcessBuilder processBuilder = new ProcessBuilder(args); // 构造processBuilder对象
        String mResult = ""; // 设置返回结果
        try {
            LogUtil.d(TAG, "SystemUpgrade 执行系统静默升级= " + packagePath + "  =packageName= " + mPackagName);

            ByteArrayOutputStream outBt = new ByteArrayOutputStream(); // 设置输出流
            // If pm cannot be started, an IOException leaves mResult empty and the method returns
            // false.
            process = processBuilder.start(); // 开始执行process命令

            errorIn = process.getErrorStream(); // 得到错误输出流
            int len;
            // Reads stderr one byte at a time until end of stream before stdout is read at all.
            while (-1 != (len = errorIn.read())) { // 读取错误输出流
                outBt.write(len); // 设置输出流
            }
            // The newline separates stderr text from stdout text in the combined buffer.
            outBt.write('\n');
            // 得到输出流并对其进行相应的操作
            in = process.getInputStream(); // 得到输入流
            byte[] data; // 设置byte数组
            while (-1 != (len = in.read())) { // 读取输入流
                outBt.write(len); // 设置输出流
            }

            data = outBt.toByteArray(); // 写入byte数组、
            // Bytes are decoded with the platform default charset.
            mResult = new String(data); // 写入result
            LogUtil.d(TAG, "SystemUpgrade 执行系统静默升级++result= " + mResult);

        } catch (IOException e) {
            e.printStackTrace(); // 捕捉输出流异常
            LogUtil.d(TAG, "SystemUpgrade 执行系统静默升级++IOException");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "SystemUpgrade 执行系统静默升级++Exception");

        } finally {
            // Streams are closed and the process destroyed whether reading succeeded or threw.
            try {
                if (errorIn != null) {
                    errorIn.close(); // 关闭错误输出流
                }
                if (in != null) {
                    in.close(); // 关闭输入流
                }
            } catch (IOException e) {
                e.printStackTrace(); // 捕捉异常
            }

            if (process != null) {
                process.destroy(); // 销毁该进程
            }
        }

        // The outcome is judged only by text. Example: empty stderr and stdout "Success" give
        // mResult "\nSuccess", so the result is true. Output such as "Failure [...]" contains
        // neither spelling and gives false.
        if (mResult.contains("Success") || mResult.contains("success")) {
            result = true;
            LogUtil.d(TAG, "SystemUpgrade 执行系统静默升级++最终判断结果result=true");

        } else {
            LogUtil.d(TAG, "SystemUpgrade 执行系统静默升级++最终判断结果result=false");
        }

        return result;

    }

    /**
     * SZ_PUFD渠道的静默安装
     */
    public boolean installPfdApk(Context mContext, String packageName, String apkPath, String className) {
        // Checks only that the file exists; true means the broadcast was sent, not that the
        // install finished.
        if (!new File(apkPath).exists()) {
            LogUtil.d(TAG, "installPfdApk++下载的文件不存在了");
            return false;
        }
        Intent intent = new Intent(ACTION_APK_INSTALL);
        intent.putExtra(EXTRA_PACKAGE_INSTALL, packageName);
        intent.putExtra(EXTRA_PATH_INSTALL, apkPath);
        intent.putExtra(EXTRA_CLASS_INSTALL, className);
        mContext.sendBroadcast(intent);
        return true;

    }

}
