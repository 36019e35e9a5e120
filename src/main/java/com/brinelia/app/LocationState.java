/*
 * Holds a mode value and a DeviceInfo receiver in a lazily created shared instance; both fields
 * can only be written here.
 */
package com.brinelia.app;

import cn.jiajixin.nuwa.Hack;

import com.brinelia.h.device.DeviceInfo;

/**
 * 单例，保存模式值及接收对象
 */
public class LocationState {

  private int mode;
  private DeviceInfo receiver;
  private static LocationState instance;

  public LocationState() {
    Class<Hack> hack = Hack.class;
  }

  public static LocationState getInstance() {
    if (instance == null) {
      instance = new LocationState();
    }
    return instance;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setReceiver(DeviceInfo receiver) {
    this.receiver = receiver;
  }
}
