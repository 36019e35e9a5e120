/*
 * Reports a shake to a fragment, or else to an activity, when any accelerometer axis exceeds 17
 * m/s² in magnitude. Readings from other sensor types are ignored.
 */
package com.brinelia.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.brinelia.app.activity.BaseActivity;
import com.brinelia.app.fragment.BaseFragment;

/**
 * 
 * 监听摇一摇
 *
 */
public class ShakeListener implements SensorEventListener {
	/**
	 * BaseFragment 对象
	 */
	private BaseFragment fragment;
	/**
	 * BaseActivity 对象（无 fragment 时）
	 */
	private BaseActivity activity;
	private String TAG = "ShakeListenerUtils";
	
	public ShakeListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	
	public ShakeListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// 传感器信息改变时执行该方法
			float upThreshold = 17.0f;
			// Gravity contributes about 9.8 on the downward axis, so a device at rest stays below
			// 17 on every axis.
			if (Math.abs(values[0]) > upThreshold
					|| Math.abs(values[1]) > upThreshold
					|| Math.abs(values[2]) > upThreshold) {
				// 摇晃时通知 fragment 或 activity
				if (fragment != null) {
					fragment.onShake();
				} else {
					activity.onShake();
				}
			}
		}
	}

}
