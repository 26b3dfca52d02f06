package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AMap's location client (the real one is a device service tied to its maker's
 * servers and reaches the internet when constructed). It delivers the fixes that Android's
 * {@link LocationManager} has: while started it listens to the GPS and network providers at the
 * option's interval and hands each fix, as an {@link AMapLocation}, to the listeners on the main
 * thread.
 */
public class AMapLocationClient {
    private final LocationManager locationManager;
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocation fix = new AMapLocation(location);
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        locationManager.removeUpdates(systemListener);
        List<String> providers = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f,
                        systemListener, Looper.getMainLooper());
            }
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }
}
