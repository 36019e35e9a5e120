/*
 * Installs one shared instance as the process-wide default handler for uncaught exceptions. init
 * must be called with a Context before any crash, so that the error report has one.
 */
package com.brinelia.app;

import android.content.Context;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局未捕获异常处理：记录并上报后结束进程
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


  private static CrashHandler instance = new CrashHandler();

  // 程序的Context对象
  private Context context;

  private Map<String, String> extras = new HashMap<String, String>();

  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

  // 系统默认的UncaughtException处理类
  private Thread.UncaughtExceptionHandler defaultHandler;

  private CrashHandler() {
    Class<Hack> hack = Hack.class;
  }

  public static CrashHandler getInstance() {
    return instance;
  }

  /**
   * 初始化
   *
   * @param context
   */
  public void init(Context context) {
    this.context = context;
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    LogUtils.debug("CrashHandler", "app crash", ex);

    MobclickAgent.reportError(context, ex);

    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(1);
  }
}
