// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, native): the travel mode.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
