package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AdCodes;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AMap's AMapLocationClient. It takes its fix from Android's LocationManager (the
 * last known GPS fix, else the network one) and, when the option asks for an address, looks it up
 * with Android's Geocoder, both on a worker thread; the fix reaches the listener on the main
 * Looper, or error code 12 when there is no fix. It repeats every interval until stopLocation,
 * unless the option asks for one fix.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    /** Bumped by startLocation and stopLocation: a fix of an earlier run is dropped. */
    private int run;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        main.post(tick);
    }

    public void stopLocation() {
        run++;
        main.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        final int thisRun = run;
        final AMapLocationClientOption option = this.option;
        new Thread(() -> {
            final AMapLocation location = fix(option);
            main.post(() -> {
                if (thisRun != run || listener == null) {
                    return;
                }
                listener.onLocationChanged(location);
                if (thisRun == run && !option.onceLocation) {
                    main.postDelayed(tick, option.interval);
                }
            });
        }).start();
    }

    private AMapLocation fix(AMapLocationClientOption option) {
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
        }
        if (last == null || (!option.mockEnable && last.isFromMockProvider())) {
            return new AMapLocation(12, "无定位结果（无定位权限、无定位服务或为模拟位置）");
        }
        AMapLocation location = new AMapLocation(last);
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.setAddress(found.get(0), AdCodes.of(context, found.get(0)));
                }
            } catch (IOException | IllegalArgumentException e) {
            }
        }
        return location;
    }
}
