// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, native): what the navigation page is
// opened with. A value holder.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {

    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;

    /** A null start means "from the phone's current location". */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
    }

    public Poi getStart() {
        return start;
    }

    public List<Poi> getWays() {
        return ways;
    }

    public Poi getEnd() {
        return end;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }
}
