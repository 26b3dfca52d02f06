/*
 * Serializable description of one map marker: its position, text, icons and selection state, plus
 * the Marker object drawn on the map. The nested enums pair each marker kind with an integer code
 * and each fixed icon with a drawable resource id.
 */
package com.lorrevan.ubm.ui.tripdetails.models;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorrevan.ubm.R;

import java.io.Serializable;

public class MapMarkerEntity implements Serializable {

    public boolean isInfoWindowEnable;

    public LatLng location;

    public boolean isSelected;

    public Marker marker;

    public String title;

    public String address;

    public boolean autoOverturnInfoWindow;

    public String activeIcon;
    public String defaultIcon;

    public MarkerType markerType;

    public Icon icon_img;

    public MapMarkerEntity(){

    }


    public enum  MarkerType{
        /**
         * Codes run 1, 2 and 3 in declaration order.
         */
        NORMAL_TYPE(1),START_TYPE(2),END_TYPE(3);

        MarkerType(int i) {
            this.type = i;
        }
        public final int type;
    }
    public enum Icon{
        START_ICON(R.drawable.map_start_point),END_ICON(R.drawable.map_end_point);
        Icon(int res) {
            this.res = res;
        }
        public final int res;
    }


}
