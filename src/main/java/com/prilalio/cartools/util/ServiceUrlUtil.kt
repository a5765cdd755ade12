/*
 * Builds the open-service URL by filling the OPENSERVICE template with the user code, ICCID, IMEI,
 * a fixed 53, and 10 or 8 depending on the app ID.
 */
package com.prilalio.cartools.util

import com.prilalio.cartools.GlobalUserInfo
import com.prilalio.cartools.net.api.NetworkUrls

object ServiceUrlUtil {
     fun getOpenServiceUrl(imei: String,iccid: String): String {
        val icb = if (ApplicationIDUtils.isSelectAppId("com.prilalio.cartools")) 10 else 8
        return String.format(NetworkUrls.OPENSERVICE, GlobalUserInfo.getUserInfo().userCode,iccid, imei, 53, icb)
    }
}
