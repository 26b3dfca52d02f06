/*
 * Points are placed linearly in the camera's box, north at the top, inside the paddings. When the
 * paddings leave no room, they fall back to a tenth of the view. Only the background is drawn
 * until a camera is set.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * Stand-in for AMap's MapView (the real one loads tiles from its maker's servers). It holds one
 * AMap and draws its lines and markers on a plain background, fitted to the camera's box.
 */
public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub; the real MapView creates, resumes, pauses and
     * destroys its map renderer in them.
     */
    public void onCreate(Bundle bundle) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 238, 242));
        CameraUpdate camera = map.getCamera();
        if (camera == null) {
            return;
        }
        LatLngBounds b = camera.bounds;
        int left = camera.paddingLeft, right = camera.paddingRight, top = camera.paddingTop, bottom = camera.paddingBottom;
        if (getWidth() - left - right <= 0 || getHeight() - top - bottom <= 0) {
            left = right = getWidth() / 10;
            top = bottom = getHeight() / 10;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : map.getPolylines()) {
            PolylineOptions options = polyline.getOptions();
            List<LatLng> points = options.getPoints();
            List<Integer> colors = options.getColorValues();
            paint.setStrokeWidth(options.getWidth());
            for (int i = 1; i < points.size(); i++) {
                paint.setColor(i - 1 < colors.size() ? colors.get(i - 1) : options.getColor());
                canvas.drawLine(x(points.get(i - 1), b, left, right), y(points.get(i - 1), b, top, bottom),
                        x(points.get(i), b, left, right), y(points.get(i), b, top, bottom), paint);
            }
        }
        for (Marker marker : map.getMarkers()) {
            BitmapDescriptor icon = marker.getIcon();
            Drawable drawable = icon == null ? null : icon.getBitmap() != null
                    ? new BitmapDrawable(getResources(), icon.getBitmap()) : getContext().getDrawable(icon.getResId());
            if (drawable != null) {
                int cx = (int) x(marker.getPosition(), b, left, right), cy = (int) y(marker.getPosition(), b, top, bottom);
                drawable.setBounds(cx - 16, cy - 16, cx + 16, cy + 16);
                drawable.draw(canvas);
            }
        }
    }

    private float x(LatLng p, LatLngBounds b, int left, int right) {
        double span = b.northeast.longitude - b.southwest.longitude;
        double f = span > 0 ? (p.longitude - b.southwest.longitude) / span : 0.5;
        return (float) (left + f * (getWidth() - left - right));
    }

    private float y(LatLng p, LatLngBounds b, int top, int bottom) {
        double span = b.northeast.latitude - b.southwest.latitude;
        double f = span > 0 ? (b.northeast.latitude - p.latitude) / span : 0.5;
        return (float) (top + f * (getHeight() - top - bottom));
    }
}
