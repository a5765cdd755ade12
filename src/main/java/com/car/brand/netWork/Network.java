/*
 * Sends HTTP requests to the car-service backend and hands back the raw response body as an
 * InputStream, or null on any failure. Five request methods (GET, long GET, form POST,
 * XML-from-map POST and raw XML POST) each build a fresh DefaultHttpClient with their own
 * timeouts. Each one also stores that client and the response stream in the shared static fields.
 * A caller reads the returned stream and then calls clean(), which closes the last stored stream
 * and shuts down the last stored client. testPost is separate: it posts a fixed login-style XML
 * document through URLConnection and returns the first line of the reply. getAllApps lists the
 * installed packages that are not system apps.
 */
package com.car.brand.netWork;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.prilalio.cartools.net.api.RequestUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class Network {
    /**
     * Set only by the HttpClient-based request methods, each overwriting it, so with overlapping
     * calls clean() can close only the most recent body stream.
     */
    public static InputStream mInputStream;
    /**
     * Replaced by a new client on every HttpClient-based request; clean() shuts down only the one
     * stored last.
     */
    public static DefaultHttpClient mClient;
    public static final String INTERNEL_HOST = "192.168.1.201:6789"; // 公司测试
    public static final String RELEASE_HOST = "app001.carservice.example";
    public static boolean isInternelTest = false;// 内部测试
    public static String HOST;
    static {
        // HOST is chosen once, at class initialization; changing isInternelTest afterwards changes
        // neither HOST nor PATH2.
        if (isInternelTest) {
            HOST = INTERNEL_HOST;
        } else {
            HOST = RELEASE_HOST;
        }
    }
    public static final String PATH2 = "http://" + Network.HOST + "/v3/";

    /**
     * 获得请求的网络内容
     *
     * @param url
     * @return mInputStream
     */
    public static InputStream getResponse(String url) {
        try {
            HttpResponse httpResponse = null;
            BasicHttpParams mHttpParams = new BasicHttpParams();
            // Waits 30 seconds to connect and 60 seconds between data packets, in milliseconds.
            HttpConnectionParams.setConnectionTimeout(mHttpParams, 30000);
            HttpConnectionParams.setSoTimeout(mHttpParams, 60000);
            mClient = new DefaultHttpClient(mHttpParams);
            // Only spaces are encoded, so "a b" becomes "a%20b". Other illegal URI characters make
            // HttpGet throw, and the outer catch then returns null.
            url = url.replace(" ", "%20");
            Log.d("url", url);
            HttpGet httpGet = new HttpGet(url);
            httpGet.setHeader("AppKey", RequestUtils.getAppKey());
            httpGet.setHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN");
            try {
                httpResponse = mClient.execute(httpGet);
            } catch (Exception e) {
                // Retries once, after one second, only when the message contains "Request
                // aborted". Any other failure leaves httpResponse null, so the status check throws
                // and the outer catch returns null.
                if(e.toString().contains("Request aborted")){
                    Thread.sleep(1000);
                    httpResponse = mClient.execute(httpGet);
                }
            }

            // Any status other than 200, including 204 and redirects, aborts the request to
            // release the connection. It returns null, which callers cannot tell apart from a
            // network error.
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                httpGet.abort();
                return null;
            } else {
                // The caller owns the returned stream and should read it before calling clean(),
                // which closes this same stream.
                mInputStream = httpResponse.getEntity().getContent();
                return mInputStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得请求的网络内容
     *
     * @param url
     * @return mInputStream
     */
    public static InputStream getLongResponse(String url) {
        try {
            HttpResponse httpResponse = null;
            BasicHttpParams mHttpParam = new BasicHttpParams();

            // Allows 150 seconds both to connect and to read. Unlike getResponse, it sets no
            // headers and makes no retry.
            HttpConnectionParams.setConnectionTimeout(mHttpParam, 150000);
            HttpConnectionParams.setSoTimeout(mHttpParam, 150000);
            mClient = new DefaultHttpClient(mHttpParam);
            url = url.replace(" ", "%20");
            HttpGet httpGet = new HttpGet(url);

            httpResponse = mClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                httpGet.abort();
                return null;
            } else {
                mInputStream = httpResponse.getEntity().getContent();
                return mInputStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 发送数据
     *
     * @param url
     * @param paramsitems
     * @return
     */
    public static InputStream postResponse(String url, HashMap<String, Object> paramsitems) {
        try {
            HttpResponse httpResponse = null;
            BasicHttpParams mHttpParam = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(mHttpParam, 15000);
            HttpConnectionParams.setSoTimeout(mHttpParam, 15000);
            mClient = new DefaultHttpClient(mHttpParam);
            HttpPost httpRequest = new HttpPost(url);
            List<NameValuePair> myparams = new ArrayList<NameValuePair>();
            // Entries with null values are dropped, so {a=1, b=null} is sent as the body "a=1". A
            // null or empty map posts an empty form.
            if (paramsitems != null && paramsitems.size() > 0) {
                Iterator<String> it = paramsitems.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (paramsitems.get(key) != null)
                        myparams.add(new BasicNameValuePair(key, paramsitems.get(key).toString()));
                }
            }
            // Names and values are percent-encoded as UTF-8 bytes, so non-ASCII text such as
            // Chinese survives the trip.
            UrlEncodedFormEntity myentity = new UrlEncodedFormEntity(myparams, "UTF-8");
            httpRequest.setEntity(myentity);
            httpResponse = mClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                httpRequest.abort();
                return null;
            } else {
                mInputStream = httpResponse.getEntity().getContent();
                return mInputStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InputStream postResponseByXML(String url, HashMap<String, Object> paramsitems) {
        // The XML is built before the try, so a null map throws NullPointerException to the caller
        // instead of returning null.
        String xml = parseXmlFromeMap(paramsitems);
        try {
            HttpResponse httpResponse = null;
            BasicHttpParams mHttpParam = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(mHttpParam, 15000);
            HttpConnectionParams.setSoTimeout(mHttpParam, 15000);
            mClient = new DefaultHttpClient(mHttpParam);
            HttpPost httpRequest = new HttpPost(url);
            httpRequest.setHeader("Content-Type", "text/xml; charset=utf-8");
            httpRequest.setEntity(new StringEntity(xml, "UTF-8"));
            httpResponse = mClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                httpRequest.abort();
                return null;
            } else {
                mInputStream = httpResponse.getEntity().getContent();
                return mInputStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The string is posted exactly as given, with no escaping or XML declaration added.
     */
    public static InputStream postRequestCommitByXML(String url, String requestXmlData){
        try {
            HttpResponse httpResponse = null;
            BasicHttpParams mHttpParam = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(mHttpParam, 15000);
            HttpConnectionParams.setSoTimeout(mHttpParam, 15000);
            mClient = new DefaultHttpClient(mHttpParam);
            HttpPost httpRequest = new HttpPost(url);
            httpRequest.setHeader("Content-Type", "text/xml; charset=utf-8");
            httpRequest.setEntity(new StringEntity(requestXmlData, "UTF-8"));
            httpResponse = mClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() != 200) {
                httpRequest.abort();
                return null;
            } else {
                mInputStream = httpResponse.getEntity().getContent();
                return mInputStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Closes the stored stream first and then shuts down the client. mInputStream is not cleared,
     * so a second call closes the same stream again.
     */
    public static void clean() {
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mClient != null) {
            // Setting mClient to null makes a repeated clean() skip the shutdown.
            mClient.getConnectionManager().shutdown();
            mClient = null;
        }
    }

    /** 获得手机已安装的第三方应用 */
    public static List<PackageInfo> getAllApps(Context context) {
        // Builds a new list, so callers may modify the result freely.
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        PackageManager pManager = context.getPackageManager();
        // 获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            // 判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & pak.applicationInfo.FLAG_SYSTEM) <= 0) {
                apps.add(pak);
            }
        }
        return apps;
    }

    public static String testPost(String urlStr,String username,String passwd,String logintype,String objectid,
            String VehPosFlag,String VehConditionFlag,String VehExamineFlag){
        // Stays "" when the URL is malformed, on any I/O error, or when the reply is empty.
        String result = "";
        try {
            URL url = new URL(urlStr);
            URLConnection re = url.openConnection();
            // Enables the request body, which must be done before getOutputStream.
            re.setDoOutput(true);
            re.setRequestProperty("Pragma","no-cache");
            re.setRequestProperty("Cache-Control","no-cache");
            re.setRequestProperty("Content-Type","text/xml");

            OutputStreamWriter out = new OutputStreamWriter(re.getOutputStream());
            try {
                // The body is the <xml> document from getXmlInfo.
                String xmlInfo = getXmlInfo(username,passwd,logintype,objectid,VehPosFlag,VehConditionFlag,VehExamineFlag);
                System.out.println("urlStr="+urlStr);
                out.write(xmlInfo);

                out.flush();
            } finally {
                // The writer is closed before reading, so the request is complete before
                // getInputStream waits for the reply.
                out.close();
            }
            String sCurrentLine = "";
            InputStream l_urlStream= re.getInputStream();
            BufferedReader l_reader = new BufferedReader(new InputStreamReader(l_urlStream));
            try {
                // Only the first line of the reply is kept, so any later lines are discarded.
                sCurrentLine = l_reader.readLine();
                if (sCurrentLine!=null){
                    result = sCurrentLine;
                }
            } finally {
                l_reader.close();
            }

        }catch(MalformedURLException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return result;
    }
    private static String getXmlInfo(String username,String passwd,String logintype,String objectid,
            String VehPosFlag,String VehConditionFlag,String VehExamineFlag){
        // Each value is escaped and wrapped in its tag after five spaces, with all seven fields in
        // a fixed order. For example, username "a&b" gives "     <username>a&amp;b</username>".
        String info = "";
        String _username = "     <username>"+escapeXml(username)+"</username>";
        String _passwd = "     <passwd>"+escapeXml(passwd)+"</passwd>";
        String _logintype = "     <logintype>"+escapeXml(logintype)+"</logintype>";
        String _objectid = "     <objectid>"+escapeXml(objectid)+"</objectid>";
        String _VehPosFlag = "     <VehPosFlag>"+escapeXml(VehPosFlag)+"</VehPosFlag>";
        String _VehConditionFlag = "     <VehConditionFlag>"+escapeXml(VehConditionFlag)+"</VehConditionFlag>";
        String _VehExamineFlag = "     <VehExamineFlag>"+escapeXml(VehExamineFlag)+"</VehExamineFlag>";
        info = "<xml>"+_username+_passwd+_logintype+_objectid+_VehPosFlag+_VehConditionFlag+_VehExamineFlag+"</xml>";
        return info;
    }
    /***
     * 将map组装成xml，每个键作为一个节点
     *
     * **/
    private static String parseXmlFromeMap(HashMap<String, Object> paramsitems){
        // Produces the XML declaration, then <xml>, then one element per map key.
        StringBuilder xml=new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<xml>");
            Iterator<String> it = paramsitems.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Keys become element names without escaping, while values are escaped. Element
                // order follows HashMap iteration, not insertion order.
                xml.append("<"+key+">"+escapeXml(paramsitems.get(key))+"</"+key+">");
            }
        xml.append("</xml>");
        return xml.toString();
    }

    /** 转义XML特殊字符，null 按 "null" 处理 */
    private static String escapeXml(Object value) {
        // htmlEncode replaces &, <, > and quote characters with entities. A null value is turned
        // into the text "null" by String.valueOf, not into an empty element.
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
