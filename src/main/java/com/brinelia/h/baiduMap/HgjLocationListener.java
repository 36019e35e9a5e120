/*
 * Receives location fixes, stores each in Hgj.a(), and notifies a handler registered through the
 * static setter. It then builds a readable report of the fix, logs it through o.a, and finally
 * calls Hgj.a().c().c(). The handler slot is one-shot: a caller registers, gets message 200 on the
 * next fix, and must register again for another.
 */
package com.brinelia.h.baiduMap;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.d_2;
import com.brinelia.h.Hgj;
import com.brinelia.h.utils.o;

import java.util.List;

public class HgjLocationListener implements d_2 {
	/**
	 * A single shared slot; registering a second handler replaces the first.
	 */
	public static Handler a;

	public static void a(Handler handler) {
		HgjLocationListener.a = handler;
	}

	@Override
	public void a(BDLocation location) {
		Hgj.a().a(location);
		if (null != a) {
			// Message 200 is sent, then the slot is cleared, so each registration is notified at
			// most once.
			a.sendEmptyMessage(200);
			a((Handler) null);
		}

		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.b());
		sb.append("\nerror code : ");
		sb.append(location.i());
		sb.append("\nlatitude : ");
		sb.append(location.c());
		sb.append("\nlontitude : ");
		sb.append(location.d());
		sb.append("\nradius : ");
		sb.append(location.g());    
		// The error code picks the extra lines: 61 adds speed, satellites, height, direction and
		// address, 161 adds address and operator, and the other listed codes add only a
		// description. Codes not listed add nothing here.
		if (location.i() == 61) {
			sb.append("\nspeed : ");
			sb.append(location.f());
			sb.append("\nsatellite : ");
			sb.append(location.j());
			sb.append("\nheight : ");
			sb.append(location.e());
			sb.append("\ndirection : ");
			sb.append(location.k());
			sb.append("\naddr : ");
			sb.append(location.n());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");

		} else if (location.i() == 161) {
			sb.append("\naddr : ");
			sb.append(location.n());
			// 运营商信息
			sb.append("\noperationers : ");
			sb.append(location.u());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.i() == 66) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.i() == 167) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.i() == 63) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.i() == 62) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		sb.append("\nlocationdescribe : ");
		sb.append(location.s());
		// The POI list can be null; the POI section is then left out of the report.
		List<Poi> list = location.a();// 同样可能没有
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.a() + " " + p.c() + " " + p.b());
			}
		}
		o.a("BaiduLocationApiDem", sb.toString());
		
		// Runs after logging on every fix, whether or not a handler was registered.
		Hgj.a().c().c();
	}

}
