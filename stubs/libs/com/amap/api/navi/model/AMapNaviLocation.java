// Stand-in for the AMap navigation SDK (com.amap.api:navi-3dmap, native): a location reported during
// navigation. The project only names the type; the stand-in navigation page never navigates.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
