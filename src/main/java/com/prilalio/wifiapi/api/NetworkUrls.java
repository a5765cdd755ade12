package com.prilalio.wifiapi.api;

/**
 * 记录仪地址。记录仪的 CGI 地址可用系统属性 cartools.recorder.cgi 替换。
 */
public class NetworkUrls {

    /**
     * 记录仪 CGI（参数 action、property），如删除文件、推流心跳
     */
    public static final String SCHUWIFITUPIAN = System.getProperty("cartools.recorder.cgi", "http://192.168.1.254/cgi-bin/Config.cgi");
}
