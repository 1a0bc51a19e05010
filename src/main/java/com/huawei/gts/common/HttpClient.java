/*
 * Static helpers that send HTTP and HTTPS requests through three client stacks: Apache HttpClient
 * for the JSON posts, GETs and multipart uploads; URLConnection objects from getUrlConnection for
 * the ssl* methods; and HttpURLConnection in the httpRequest overloads. Outside the httpRequest
 * family, each address first goes through transformUrl, which fills the {httpHostName} and
 * {httpPortNum} placeholders from settings. For hosts that pass its check, getUrlConnection moves
 * an access_token query parameter into a Bearer Authorization header, and removeParam strips that
 * parameter from logged URLs. Most methods log a failure and return null, "" or an empty
 * collection; the httpRequest family rethrows it, and the JSON POST methods turn a 401 failure
 * into GCodeException.http401. The static cookies field is the only state the methods share.
 */
package com.huawei.gts.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.huawei.gts.common.gcodeexecption.GCodeException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP 客户端
 *
 */
public class HttpClient {
    private static final Logger log = LoggerFactory.getLogger(HttpClient.class);

    /**
     * Static, so one value serves every caller. When it is non-null, the two URLConnection POST
     * methods that take a header map send it as the Cookie header; when it is null they add no
     * Cookie header.
     */
    private static String cookies; // 自定义*cookie

    /**
     * Posts jsonBody as a UTF-8 JSON entity through a client built for this call alone, so no
     * connection or cookie state carries over between calls. The finally block closes the client
     * and the response on every path, including the early return of the result.
     */
    public static String httpPost(String url, String jsonBody) {
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        CloseableHttpResponse response = null;
        HttpPost httppost = null;
        StringEntity s = new StringEntity(jsonBody, "UTF-8");
        // 设置要访问的地址
        url = transformUrl(url);
        httppost = new HttpPost(url);
        // 设置包体、参数
        httppost.setEntity(s);
        // 设置content-type
        httppost.setHeader("Content-Type", "application/json;charset=utf8");

        try {
            // 发送请求
            response = httpClient.execute(httppost);
            // 获取返回数据
            HttpEntity entity = response.getEntity();
            // The body is returned whatever the status code; only the status line is logged. I/O
            // failures and a reply without a body return null.
            String result = null;
            log.info("The response status is:{}", response.getStatusLine());
            if (null != entity) {
                result = EntityUtils.toString(entity);
                log.info("The response content length is:{}", entity.getContentLength());
                log.info("The response content is:={}", result);
            }
            return result;
        } catch (ClientProtocolException excep) {
            log.error("ClientProtocolException exception message={}, e={}", excep.getMessage(), excep);
        } catch (ParseException excep) {
            log.error("ParseException exception message={}, e={}", excep.getMessage(), excep);
        } catch (IOException excep) {
            log.error("IOException exception message={}, e={}", excep.getMessage(), excep);
        } finally {
            closeResponseAndClient(httpClient, response);
        }
        return null;
    }

    /**
     * Works like the two-argument httpPost, but applies each entry of heads with setHeader after
     * the JSON Content-Type. An entry named Content-Type therefore replaces the default, and null
     * or empty heads adds nothing.
     */
    public static String httpPost(String url, String jsonBody, Map<String, String> heads) {
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        CloseableHttpResponse response = null;
        HttpPost httppost = null;
        StringEntity s = new StringEntity(jsonBody, "UTF-8");
        // 设置要访问的地址
        url = transformUrl(url);
        httppost = new HttpPost(url);
        // 设置包体、参数
        httppost.setEntity(s);
        // 设置content-type
        httppost.setHeader("Content-Type", "application/json;charset=utf8");
        if (heads == null || heads.size() == 0) {
        } else {
            for (Map.Entry<String, String> entry : heads.entrySet()) {
                httppost.setHeader(entry.getKey(), entry.getValue());
            }
        }
        try {
            // 发送请求
            response = httpClient.execute(httppost);
            // 获取返回数据
            HttpEntity entity = response.getEntity();
            // The body is returned whatever the status code; I/O failures and a reply without a
            // body return null.
            String result = null;
            log.info("The response status is:{}", response.getStatusLine());
            if (null != entity) {
                result = EntityUtils.toString(entity);
                log.info("The response content length is:{}", entity.getContentLength());
                log.info("The response content is:={}", result);
            }
            return result;
        } catch (ClientProtocolException excep) {
            log.error("ClientProtocolException exception message={}, e={}", excep.getMessage(), excep);
        } catch (ParseException excep) {
            log.error("ParseException exception message={}, e={}", excep.getMessage(), excep);
        } catch (IOException excep) {
            log.error("IOException exception message={}, e={}", excep.getMessage(), excep);
        } finally {
            closeResponseAndClient(httpClient, response);
        }
        return null;
    }

    /**
     * Uploads localFile as a single multipart part named "file" and only logs the reply. Nothing
     * is returned, and any IOException is logged and swallowed, so the caller cannot tell success
     * from failure.
     */
    public static void httpUpload(String url, String localFile) {
        CloseableHttpClient httpClient = null;
        CloseableHttpResponse response = null;
        try {
            // 创建默认的httpclient
            httpClient = HttpClients.createDefault();
            HttpPost httpPost = new HttpPost(transformUrl(url));
            FileBody bin = new FileBody(new File(localFile));
            HttpEntity reqEntity = MultipartEntityBuilder.create().addPart("file", bin).build();
            httpPost.setEntity(reqEntity);
            response = httpClient.execute(httpPost);
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                log.info("Response content length: " + resEntity.getContentLength());
                log.info(EntityUtils.toString(resEntity, Charset.forName("UTF-8")));
            }
            EntityUtils.consume(resEntity);
        } catch (IOException exception) {
            log.error(" exception message={}, e={}", exception.getMessage(), exception);
        } finally {
            closeResponseAndClient(httpClient, response);
        }
    }

    /**
     * Delegates with a new empty header map, so only the default Content-Type and Content-Language
     * headers are sent.
     */
    public static String httpGet(String url) {
        return httpGet(url, new HashMap<>());
    }

    /**
     * Runs a GET through a client with its own empty cookie store, so cookies the server sets last
     * only for this call. The defaults are set first and caller headers after them, so a caller
     * entry with the same name replaces a default. The status code is not checked: any reply body
     * is returned, and null comes back only when there is no entity or an I/O, protocol or parse
     * error occurs.
     */
    public static String httpGet(String url, Map<String, String> headers) {
        CloseableHttpClient httpclient = HttpClients.custom().setDefaultCookieStore(new BasicCookieStore()).build();
        HttpGet httpGet = new HttpGet(transformUrl(url));
        httpGet.setHeader("Content-Type", "application/json;charset=utf8");
        httpGet.setHeader("Content-Language", "zh-CN,zh;q=0.9");
        if (null == headers || headers.isEmpty()) {

        } else {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpGet.setHeader(entry.getKey(), entry.getValue());
            }
        }
        CloseableHttpResponse response = null;
        try {
            // 发送请求
            response = httpclient.execute(httpGet);
            // 获取返回数据
            HttpEntity entity = response.getEntity();
            if (null == entity) {
                log.info("validate user respones is null !");
                return null;
            } else {
                String result = EntityUtils.toString(entity);
                log.info("validate user respones result is ={}:", result);
                return result;
            }
        } catch (ClientProtocolException exception) {
            log.error("ClientProtocolException exception message={}, e={}", exception.getMessage(), exception);
        } catch (ParseException exception) {
            log.error("ParseException exception message={}, e={}", exception.getMessage(), exception);
        } catch (IOException exception) {
            log.error("IOException exception message={}, e={}", exception.getMessage(), exception);
        } finally {
            closeResponseAndClient(httpclient, response);
        }
        return null;
    }

    /**
     * Returns the body of a GET made through getUrlConnection. It returns an empty string when
     * opening or reading fails, so "" stands for both an empty reply and an error.
     */
    public static String httpsGetStr(String urlGetParam) {
        String resultStr = "";
        try {
            // https请求方式: GET
            resultStr = sslGetRequest(urlGetParam);
        } catch (IOException e) {
            log.error("httpGetMap has error, urlGetParam={}, e={}", urlGetParam, e);
            return resultStr;
        }
        return resultStr;
    }

    /**
     * Delegates with an empty header map, so the only headers sent are those getUrlConnection adds
     * itself.
     */
    public static Map<String, Object> httpGetMap(String urlGetParam) {
        return httpGetMap(urlGetParam, new HashMap<>());
    }

    /**
     * Fetches through sslGetRequest with the given headers and keeps the parsed reply only when it
     * is a JSON object. The text is parsed twice, once for the type test and once for the result.
     * Every I/O or JSON failure ends in Collections.emptyMap() rather than null.
     */
    public static Map<String, Object> httpGetMap(String urlGetParam, Map<String, String> headers) {
        Map<String, Object> resultMap = Collections.emptyMap();
        try {
            // https请求方式: GET
            String resultStr = sslGetRequest(urlGetParam, headers);
            // A reply that is not JSON, or parses to a JSON array, a scalar or null, gives an
            // immutable empty map, so callers must not add to the result.
            Object mapObject = JSONObject.parse(resultStr);
            if (mapObject instanceof Map) {
                resultMap = (Map<String, Object>) JSONObject.parse(resultStr);
                resultMap = (resultMap == null) ? Collections.emptyMap() : resultMap;
            } else {
                log.error("httpGetMap Map is null!");
                return Collections.emptyMap();
            }
        } catch (IOException | JSONException e) {
            log.error("httpGetMap has error, urlGetParam={}, e={}", urlGetParam, e);
            return Collections.emptyMap();
        }
        return resultMap;
    }

    /**
     * Uploads filePath as a multipart form and only logs the outcome. The catch takes any
     * Exception, so a missing file or a bad URL is also only logged and never reaches the caller.
     */
    public static void httpUploadReport(String url, String filePath) {
        CloseableHttpClient httpclient = null;
        CloseableHttpResponse response = null;
        try {
            // 创建默认的httpclient
            httpclient = HttpClients.createDefault();
            HttpPost httpPost = new HttpPost(transformUrl(url));
            // The file is sent as part "file" together with fixed fileType and PluginType text
            // parts.
            FileBody fileBody = new FileBody(new File(filePath));
            HttpEntity reqEntity = MultipartEntityBuilder.create().addPart("file", fileBody)
                    .addPart("fileType", new StringBody("zip"))
                    .addPart("PluginType", new StringBody("idea")).build();
            httpPost.setEntity(reqEntity);
            response = httpclient.execute(httpPost);
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                log.info("Response content length: " + resEntity.getContentLength());
                log.info(EntityUtils.toString(resEntity, Charset.forName("UTF-8")));
            }
            EntityUtils.consume(resEntity);
            log.info("UploadReport HTTP request Success");
        } catch (Exception ex) {
            log.error("UploadReport HTTP request Exception. exception message={}, e={}", ex.getMessage(), ex);
        } finally {
            closeResponseAndClient(httpclient, response);
        }
    }

    /**
     * Posts a multipart form built from a JSON object body and returns the reply text. Each
     * headers value is cast to String, so a non-String value throws ClassCastException, which the
     * catch-all below turns into the return value. The result is the reply body on success, ""
     * when the reply has no entity, and the exception message on any failure.
     */
    public static String httpUploadReport(String address, String body, Map<String, Object> headers, int timeout) {
        CloseableHttpClient httpclient = null;
        CloseableHttpResponse response = null;
        String responseStr = "";
        try {
            // 创建默认的httpclient
            httpclient = HttpClients.createDefault();
            // The address passes through URL and then toURI, so a malformed address, or one with
            // characters not allowed in a URI, throws here and its message is returned.
            URL url = new URL(transformUrl(address));
            HttpPost httpPost = new HttpPost(url.toURI());
            // 添加头部
            headers.forEach((key, value) -> {
                httpPost.addHeader(key, (String) value);
            });

            // 超时时间设置
            if (timeout != 0) {
                // A timeout of 0 keeps the client defaults. Any other value, in milliseconds, is
                // used for the connection-request, socket and connect timeouts alike; for example,
                // 5000 allows 5 seconds for each.
                RequestConfig requestConfig = RequestConfig.custom().setConnectionRequestTimeout(timeout)
                        .setSocketTimeout(timeout).setConnectTimeout(timeout).build();
                httpPost.setConfig(requestConfig);
            }

            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create()
                    .setCharset(StandardCharsets.UTF_8).setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // body must be a JSON object. The "file" key holds a local file path; every other
            // non-blank value, numbers and booleans as their text, becomes a UTF-8 text part, and
            // blank ones are skipped.
            Map<String, String> bodyMap = JSONObject.parseObject(body, new TypeReference<Map<String, String>>() { });

            // Only the "file" key becomes a file part, with its value used as a local path. Every
            // other key becomes a text part.
            bodyMap.forEach((key, value) -> {
                if ("file".equals(key)) {
                    // 如果包含文件则添加文件部分
                    FileBody fileBody = new FileBody(new File(value));
                    multipartEntityBuilder.addPart(key, fileBody);
                } else {
                    try {
                        // The blank check applies only to text parts; a value such as "  " adds no
                        // part at all.
                        if (StringUtils.isNotBlank(value)) {
                            multipartEntityBuilder.addPart(key, new StringBody(value, StandardCharsets.UTF_8));
                        }

                    } catch (UnsupportedEncodingException e) {
                        log.info("addPart error ==> {}", e.getMessage());
                    }
                }
            });

            HttpEntity reqEntity = multipartEntityBuilder.build();

            httpPost.setEntity(reqEntity);
            response = httpclient.execute(httpPost);
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
                log.info("Response content length: " + resEntity.getContentLength());
                responseStr = EntityUtils.toString(resEntity, Charset.forName("UTF-8"));
                log.info(responseStr);
            }
            EntityUtils.consume(resEntity);
            log.info("UploadReport HTTP request Success");
        } catch (Exception ex) {
            log.error("UploadReport HTTP request Exception. exception message={}, e={}", ex.getMessage(), ex);
            // The caught exception's message becomes the result, and that message can be null for
            // exceptions created without one.
            responseStr = ex.getMessage();
        } finally {
            closeResponseAndClient(httpclient, response);
        }
        return responseStr;
    }

    /**
     * Reads the whole reply as UTF-8 from a connection opened by getUrlConnection; calling
     * getInputStream is what sends the request. For an HTTP URL, HttpURLConnection reports a
     * status of 400 or above by throwing IOException here, so callers only get bodies of replies
     * below 400.
     */
    public static String sslGetRequest(String url) throws IOException {
        URLConnection con = getUrlConnection(url);
        return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
    }

    /**
     * Caller headers must be set before getInputStream, while the connection is not yet open.
     * setRequestProperty replaces any Authorization header that getUrlConnection added if headers
     * holds an entry with that name.
     */
    public static String sslGetRequest(String url, Map<String, String> headers) throws IOException {
        URLConnection con = getUrlConnection(url);
        headers.forEach((key, value) -> {
            con.setRequestProperty(key, value);
        });
        return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
    }

    /**
     * Applies the same JSON-object filtering as httpGetMap, but the request carries token as a
     * Bearer Authorization header. Any failure gives an immutable empty map.
     */
    public static Map<String, Object> httpGetWithTokenHeaderRequest(String urlGetParam, String token) {
        Map<String, Object> resultMap = Collections.emptyMap();
        try {
            String resultStr = sslGetWithTokenHeaderRequest(urlGetParam, token);
            Object mapObject = JSONObject.parse(resultStr);
            if (mapObject instanceof Map) {
                resultMap = (Map<String, Object>) JSONObject.parse(resultStr);
                resultMap = (resultMap == null) ? Collections.emptyMap() : resultMap;
            } else {
                log.error("httpGetWithTokenHeaderRequest Map is null!");
                return Collections.emptyMap();
            }
        } catch (IOException | JSONException e) {
            log.error("httpGetWithTokenHeaderRequest has error, urlGetParam={}, e={}", urlGetParam, e);
            return Collections.emptyMap();
        }
        return resultMap;
    }

    /**
     * Authorization is set after getUrlConnection returns, so tokenData replaces any token that
     * getUrlConnection moved out of the URL.
     */
    public static String sslGetWithTokenHeaderRequest(String url, String tokenData) throws IOException {
        URLConnection con = getUrlConnection(url);
        con.setRequestProperty("Authorization", "Bearer " + tokenData);
        return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
    }

    /**
     * Sends a GET without the static cookies value and returns the body, or "" on any I/O or
     * bad-URL failure. The address is logged with access_token removed.
     */
    public static String sslGetRequestNotCookies(String address) {
        URLConnection connection = null;
        String request = "";

        try {
            connection = getUrlConnection(address);
            request = IOUtils.toString(connection.getInputStream(), Charset.forName("UTF-8"));
        } catch (IOException | IllegalArgumentException exception) {
            log.info("sslGetRequest error url ==> {};  Exception ==> {}", removeParam(address, "access_token"),
                    exception.getMessage());
        }

        return request;

    }

    /**
     * Posts args as a UTF-8 JSON body without the static cookies value and returns the reply text.
     * Writing to the output stream sends the body, and reading the input stream collects the
     * reply. Most I/O failures return null; a failure whose message contains "401" is turned into
     * GCodeException.http401 instead.
     */
    public static String sslPostRequestNotCookies(String urlAddress, String args) throws GCodeException {

        OutputStreamWriter osw = null;
        URLConnection con = null;
        try {
            con = getUrlConnection(urlAddress);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            con.setDoInput(true);
            con.setDoOutput(true);
            // Calling getOutputStream on an HTTP connection with doOutput set sends the request as
            // POST. args must not be null, because writing a null String throws
            // NullPointerException.
            osw = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
            osw.write(args);
            osw.flush();
            con.getOutputStream();
            log.info("sslPostRequest post request Success .");
            // For an HTTP URL, a status of 400 or above throws IOException here, and the catch
            // below searches its message for "401".
            return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
        } catch (IOException exception) {
            log.error("sslPostRequest post request Exception. exception message={}", exception);
            // 处理未登陆(401)错误
            if (exception.getMessage().indexOf("401") != -1) {
                throw GCodeException
                        .http401("{\"code\":401,\"errorMsg\":\"请重新登录\"}");
            }
        } finally {
            // Runs on both the return path and the 401 throw, so the writer is closed whenever it
            // was opened.
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException exception) {
                log.error(" sslPostRequest post request IOException. exception message={}", exception.getMessage());
            }
        }

        return null;
    }

    /**
     * get请求获取cookieList
     */
    public static List<String> sslGetCookieList(String url) {
        // Returns the Set-Cookie values of a GET reply by way of the status-line test described
        // below; the list comes from the header map entry whose name matches Set-Cookie, ignoring
        // case.
        URLConnection connection = null;

        List<String> cookiesList = Collections.emptyList();
        try {
            connection = getUrlConnection(url);
            // getHeaderField(0) forces the connection and returns the status line, e.g. "HTTP/1.1
            // 200 OK", so only the reason phrase "OK" passes. A 200 reply with no Set-Cookie
            // header gives null. Any other status, no reply, or an invalid URL, gives an immutable
            // empty list.
            if (StringUtils.contains(connection.getHeaderField(0), "200 OK")) {
                cookiesList = connection.getHeaderFields().entrySet().stream()
                        .filter(entry -> "Set-Cookie".equalsIgnoreCase(entry.getKey()))
                        .map(Map.Entry::getValue).findFirst().orElse(null);
            }
        } catch (IllegalArgumentException | IOException exception) {
            log.info("sslGetRequest error url ==> {};  Exception ==> {}", url, exception.getMessage());
        }
        return cookiesList;
    }

    /**
     * post请求获取cookieList
     */
    public static List<String> sslPostCookieList(String url, String args) {
        // Posts args as JSON and returns the Set-Cookie values of the reply, as sslGetCookieList
        // does for a GET. The status check only needs "200" somewhere in the status line, so a 200
        // reply passes whatever its reason phrase. A non-200 reply or an I/O failure gives an
        // immutable empty list, and a 200 reply without Set-Cookie gives null.
        OutputStreamWriter osw = null;
        URLConnection connection = null;
        List<String> cookiesList = Collections.emptyList();
        try {
            connection = getUrlConnection(url);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            osw = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            osw.write(args);
            osw.flush();
            connection.getOutputStream();
            // 获取
            if (connection.getHeaderField(0).contains("200")) {
                cookiesList = connection.getHeaderFields().entrySet().stream()
                        .filter(entry -> "Set-Cookie".equalsIgnoreCase(entry.getKey()))
                        .map(Map.Entry::getValue).findFirst().orElse(null);
            }
        } catch (IOException exception) {
            log.error("[sslPostCookieList] error ==> {}", exception.getMessage());
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException exception) {
                log.error(" sslPostRequest post request IOException. exception message={}", exception.getMessage());
            }
        }

        return cookiesList;
    }

    /**
     * 打开URL连接，出错时抛出IOException
     */
    private static URLConnection getUrlConnection(String address) throws IOException {
        // Returns a connection that is configured but not yet connected, so callers can still add
        // request properties. Throws IOException when the address cannot be parsed or opened.
        URLConnection connection = null;
        try {
            // transformUrl runs here, so every ssl* method accepts addresses that contain
            // placeholders.
            URL url = new URL(transformUrl(address));
            connection = url.openConnection();
            // CodeHub域名：将URL中的access_token移到Authorization请求头中
            if (url.getHost().contains("codehub") && address.contains("access_token")) {
                String query = url.getQuery();
                List<NameValuePair> nameValuePairs = URLEncodedUtils.parse(query, Charset.forName("UTF-8"));
                // URLEncodedUtils decodes names and values, so a percent-encoded token is sent
                // decoded in the header.
                List<NameValuePair> valuePair = nameValuePairs.stream()
                        .filter(item -> "access_token".equals(item.getName())).collect(Collectors.toList());
                // If access_token appears in the address only as part of another name or a value,
                // there is no exact match and the original connection is kept.
                if (valuePair.size() > 0) {
                    // url去掉这个参数，然后token通过请求头带给codeHub
                    String newUrl = removeParam(transformUrl(address), "access_token");
                    url = new URL(newUrl);
                    connection = url.openConnection();
                    String tokenData = valuePair.get(0).getValue();
                    connection.setRequestProperty("Authorization", "Bearer " + tokenData);
                }
            }
            // The final URL is logged with any access_token parameter removed, whichever host it
            // targets.
            log.info("getUrlConnection url={}", removeParam(url.toString(), "access_token"));
            // Both limits are 30 seconds. A connect or read that takes longer throws
            // SocketTimeoutException, which is an IOException, when the caller uses the
            // connection.
            connection.setConnectTimeout(30000); // ms
            connection.setReadTimeout(30000); // ms
        } catch (IllegalArgumentException | IOException exception) {
            log.error("[getUrlConnection] sslGetRequest error url={};  exception={}",
                    removeParam(address, "access_token"), exception.getMessage());
            // Wrapping keeps the original exception as the cause and gives callers one checked
            // type, even for IllegalArgumentException.
            throw new IOException(exception);
        }
        return connection;
    }

    /**
     * Removes each name=value pair, together with one ampersand before it, by regex replacement;
     * the value runs to the next ampersand or the end. For example, "u?a=1&access_token=xyz&b=2"
     * becomes "u?a=1&b=2". When the pair comes first there is no ampersand before it, so
     * "u?access_token=xyz&b=2" becomes "u?&b=2".
     */
    public static String removeParam(String url, String... name) {
        for (String str : name) {
            url = url.replaceAll("&?" + str + "=[^&]*", "");
        }
        return url;
    }

    /**
     * Sends the same request as sslPostRequestNotCookies, also without the static cookies value.
     * It returns the reply text on success, null on most I/O failures, and throws
     * GCodeException.http401 when the failure message mentions 401.
     */
    public static String sslPostRequest(String urlAddress, String args) throws GCodeException {

        OutputStreamWriter osw = null;
        URLConnection con = null;
        try {
            con = getUrlConnection(urlAddress);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            con.setDoInput(true);
            con.setDoOutput(true);
            osw = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
            osw.write(args);
            osw.flush();
            con.getOutputStream();
            log.info("sslPostRequest post request Success .");
            return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
        } catch (IOException ex) {
            log.error("sslPostRequest post request Exception. exception message={}", ex.getMessage());
            // 处理未登陆(401)错误
            if (ex.getMessage().indexOf("401") != -1) {
                throw GCodeException
                        .http401("{\"code\":401,\"errorMsg\":\"请重新登录\"}");
            }
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException exception) {
                log.error(" sslPostRequest post request IOException. exception message={}", exception.getMessage());
            }
        }

        return null;
    }

    /**
     * Adds caller headers after the fixed Content-Type and Accept values, so entries with those
     * names replace them; null or empty heads adds none. Otherwise it behaves like the
     * two-argument sslPostRequest, including the 401 mapping and the null result on other I/O
     * failures.
     */
    public static String sslPostRequest(String urlAddress, String args, Map<String, String> heads)
            throws GCodeException {

        OutputStreamWriter osw = null;
        URLConnection con = null;
        try {
            con = getUrlConnection(urlAddress);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            if (heads == null || heads.size() == 0) {

            } else {
                for (Map.Entry<String, String> entry : heads.entrySet()) {
                    con.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Sends the shared static cookies value when one is set. It is set after the caller's
            // headers, so it then replaces a Cookie entry in heads.
            if (cookies != null) {
                con.setRequestProperty("Cookie", cookies);
            }
            con.setDoInput(true);
            con.setDoOutput(true);
            osw = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
            osw.write(args);
            osw.flush();
            con.getOutputStream();
            log.info("sslPostRequest post request Success .");
            return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
        } catch (IOException ex) {
            log.error("sslPostRequest post request Exception. exception message={}", ex.getMessage());
            // 处理未登陆(401)错误
            if (ex.getMessage().indexOf("401") != -1) {
                throw GCodeException
                        .http401("{\"code\":401,\"errorMsg\":\"请重新登录\"}");
            }
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException exception) {
                log.error(" sslPostRequest post request IOException. exception message={}", exception.getMessage());
            }
        }

        return null;
    }

    /**
     * Builds the same request as the header-taking sslPostRequest but never throws for I/O. On
     * failure it returns the exception message, so a reply body and an error text come back
     * through the same String.
     */
    public static String sslPostRequestByCodeMate(String urlAddress, String args, Map<String, String> heads) {

        OutputStreamWriter osw = null;
        URLConnection con = null;
        try {
            con = getUrlConnection(urlAddress);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            if (heads == null || heads.size() == 0) {

            } else {
                for (Map.Entry<String, String> entry : heads.entrySet()) {
                    con.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Sends the shared static cookies value when one is set, replacing any Cookie entry in
            // heads.
            if (cookies != null) {
                con.setRequestProperty("Cookie", cookies);
            }
            con.setDoInput(true);
            con.setDoOutput(true);
            osw = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
            osw.write(args);
            osw.flush();
            con.getOutputStream();
            log.info("sslPostRequest post request Success .");
            return IOUtils.toString(con.getInputStream(), Charset.forName("UTF-8"));
        } catch (IOException ex) {
            log.error("sslPostRequest post request Exception. exception message={}", ex.getMessage());
            return ex.getMessage();
        } finally {
            try {
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException exception) {
                log.error(" sslPostRequest post request IOException. exception message={}", exception.getMessage());
            }
        }
    }

    /**
     * 关闭相关链接资源
     *
     * @param httpClient Client连接
     * @param response   response Rsp
     */
    public static void closeResponseAndClient(CloseableHttpClient httpClient, CloseableHttpResponse response) {
        // Each close has its own try, so a failed client close still lets the response close. Null
        // arguments are skipped, which covers callers whose client or response was never created.
        try {
            if (httpClient != null) {
                httpClient.close();
            }
        } catch (IOException exception) {
            log.error(" exception message={}, e={}", exception.getMessage(), exception);
        }
        try {
            if (response != null) {
                response.close();
            }
        } catch (IOException exception) {
            log.error(" exception message={}, e={}", exception.getMessage(), exception);
        }
    }

    public static String transformUrl(String url) {
        if (!url.contains("{httpHostName}") && !url.contains("{httpPortNum}")) {
            return url;
        }
        String hostName = GcodeSettingUtils.getSettingProperty("center_setting_webSocket_hostName");
        String portNum = GcodeSettingUtils.getSettingProperty("center_setting_webSocket_portNum");
        boolean localHostEnableFlag = Boolean.parseBoolean(
                GcodeSettingUtils.getSettingProperty("center_setting_webSocket_local_setting_flag"));
        String webSocketUrl = "";
        if (localHostEnableFlag && StringUtils.isNotBlank(portNum) && StringUtils.isNotBlank(hostName)) {
            webSocketUrl = url.replace("{httpHostName}", hostName)
                    .replace("{httpPortNum}", portNum);

        } else {
            // If either property is null, replace throws NullPointerException, so both must be
            // present whenever this branch runs.
            webSocketUrl = url.replace("{httpHostName}", ConfigCommonUtils.getProperty("committer.websocket.domain"))
                    .replace("{httpPortNum}", ConfigCommonUtils.getProperty("committer.websocket.prot"));

        }
        // The logged host and port are always the settings values, even when the fallback
        // properties were the ones applied.
        log.info("[ConfigCommitterUtils] tranWebSocketUrl hostName={},portNum={}", hostName, portNum);

        return webSocketUrl;

    }

    /**
     * 发起HTTP请求
     */
    public static String httpPost(String strUrl, Map<String, Object> params,
            Map<String, Object> heads) throws Exception {
        // Sends params as a JSON object body by POST through httpRequest. Unlike the methods
        // above, this URL does not pass through transformUrl.
        return httpRequest(strUrl, params, heads, "POST");
    }

    /**
     * 发起HTTP请求
     */
    public static String httpRequest(String strUrl, Map<String, Object> params,
            Map<String, Object> heads, String method) throws Exception {
        // For GET, params become a query string and the body is empty; for any other method,
        // params are serialized into a JSON body. Keys are appended as they are, only values are
        // trimmed and URL-encoded, and a null value becomes an empty value. For example, GET with
        // {q=" a b ", n=null} appends "?q=a+b&n=" to strUrl, in the map's iteration order.
        String strParams = "";
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> irParams = params.entrySet().iterator();
            if ("GET".equalsIgnoreCase(method)) {
                StringBuilder sbParams = new StringBuilder("");
                while (irParams.hasNext()) {
                    Map.Entry<String, Object> param = irParams.next();
                    sbParams.append(param.getKey());
                    sbParams.append("=");
                    sbParams.append(URLEncoder.encode(
                            param.getValue() != null ? param.getValue().toString().trim() : "", "UTF-8"));
                    sbParams.append("&");
                }
                if (sbParams.length() > 0) {
                    // Drops the trailing ampersand that the loop leaves after the last pair.
                    sbParams.deleteCharAt(sbParams.length() - 1);
                }
                strParams = sbParams.toString();
            } else {
                try {
                    // Round-trips through fastjson to produce the JSON text. If that fails, the
                    // Map.toString output, which is not JSON, is sent instead.
                    JSONObject itemJSONObj = JSONObject.parseObject(JSON.toJSONString(params));
                    strParams = itemJSONObj.toJSONString();
                } catch (Exception e) {
                    strParams = params.toString();
                }
            }
        }
        // A "?" is always added before the parameters, so strUrl is expected to carry no query
        // yet.
        if ("GET".equalsIgnoreCase(method) && strParams.length() > 0) {
            strUrl = strUrl + "?" + strParams;
        }
        // With null or empty params the body is "", and the overload below then writes nothing,
        // even for POST.
        return httpRequest(strUrl, "GET".equalsIgnoreCase(method) ? "" : strParams, heads, method);
    }

    /**
     * 发起HTTP请求
     */
    public static String httpRequest(String strUrl, String body,
            Map<String, Object> heads, String method) throws Exception {
        // Performs one request on a new HttpURLConnection: JSON Content-Type and Accept, caller
        // headers applied after them, and 30-second connect and read timeouts. Status 200 or 201
        // returns the body. Any other status below 400, such as 204, throws with the reason
        // phrase. A status of 400 or above returns the error body as a normal result.
        HttpURLConnection urlconn = null;
        OutputStream outs = null;
        BufferedOutputStream buffered = null;
        OutputStreamWriter writer = null;
        String result = "";
        try {
            URL url = new URL(strUrl);
            urlconn = (HttpURLConnection) url.openConnection();
            // 设置请求方法：POST/GET...
            urlconn.setRequestMethod(method);
            // 是否允许输出（发送post请求）
            urlconn.setDoOutput(true);
            // 是否允许输入http返回值
            urlconn.setDoInput(true);
            // 是否不使用缓存
            urlconn.setUseCaches(false);
            // 是否不允许用户交互
            urlconn.setAllowUserInteraction(false);
            // 设置连接主机服务器超时时间：30秒
            urlconn.setConnectTimeout(30000);
            // 设置读取远程返回数据超时时间：30秒
            urlconn.setReadTimeout(30000);
            // 请求体格式为json
            urlconn.setRequestProperty("Content-Type", "application/json");
            urlconn.setRequestProperty("Accept", "application/json");
            // 设置请求头
            if (heads != null && heads.size() > 0) {
                Iterator<Map.Entry<String, Object>> irHeads = heads.entrySet().iterator();
                while (irHeads.hasNext()) {
                    Map.Entry<String, Object> head = irHeads.next();
                    // Each header value goes through toString, so a null value throws
                    // NullPointerException, which comes back to the caller as the rethrown
                    // Exception.
                    urlconn.setRequestProperty(head.getKey(), head.getValue().toString());
                }
            }

            // 写入请求体
            if (("POST".equalsIgnoreCase(method)
                    || "PUT".equalsIgnoreCase(method)) && body.length() > 0) {
                // A body is written only for POST or PUT with a non-empty body. For other methods
                // the length test is skipped, so a null body is accepted there.
                outs = urlconn.getOutputStream();
                buffered = new BufferedOutputStream(outs);
                writer = new OutputStreamWriter(buffered, "UTF-8");
                writer.write(body);
                writer.flush();
            }

            // getResponseCode sends the request if it has not been sent yet, and the following
            // checks reuse the status it stored.
            if (urlconn.getResponseCode() == 200 || urlconn.getResponseCode() == 201) {
                result = getResponseBody(urlconn.getInputStream());
            } else if (urlconn.getResponseCode() < 400) {
                throw new Exception(urlconn.getResponseMessage());
            } else {
                // getErrorStream can return null, for example when the server sends no body;
                // getResponseBody then returns "".
                result = getResponseBody(urlconn.getErrorStream());
            }

        } catch (Exception e) {
            log.error("error to get response.", e);
            // Callers receive a plain Exception with the same message; the original exception type
            // and stack appear only in the log line above.
            throw new Exception(e.getMessage());
        } finally {
            // Streams are closed from the writer outward, then the connection is disconnected.
            // Each step has its own try, so one failure does not skip the rest.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e1) {
                    log.error("close output stream writer error.", e1);
                }
            }
            if (buffered != null) {
                try {
                    buffered.close();
                } catch (IOException e2) {
                    log.error("close buffered output stream error.", e2);
                }
            }
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e3) {
                    log.error("close output stream error.", e3);
                }
            }
            if (urlconn != null) {
                try {
                    urlconn.disconnect();
                    urlconn = null;
                } catch (Exception e4) {
                    log.error("disconnect http error.", e4);
                }
            }
        }
        return result;
    }

    /**
     * 发起HTTP请求
     */
    public static String httpRequest(String strUrl, String body,
            Map<String, Object> heads, String method, int timeout) throws Exception {
        // Identical to the four-argument overload except that timeout, in milliseconds, sets the
        // connect and read limits.
        HttpURLConnection urlconn = null;
        OutputStream outs = null;
        BufferedOutputStream buffered = null;
        OutputStreamWriter writer = null;
        String result = "";
        try {
            URL url = new URL(strUrl);
            urlconn = (HttpURLConnection) url.openConnection();
            // 设置请求方法：POST/GET...
            urlconn.setRequestMethod(method);
            // 是否允许输出（发送post请求）
            urlconn.setDoOutput(true);
            // 是否允许输入http返回值
            urlconn.setDoInput(true);
            // 是否不使用缓存
            urlconn.setUseCaches(false);
            // 是否不允许用户交互
            urlconn.setAllowUserInteraction(false);
            // 设置连接与读取超时时间，未指定时为30秒
            if (timeout != 0) {
                urlconn.setConnectTimeout(timeout);
                urlconn.setReadTimeout(timeout);
            } else {
                urlconn.setConnectTimeout(30000);
                urlconn.setReadTimeout(30000);
            }

            // 请求体格式为json
            urlconn.setRequestProperty("Content-Type", "application/json");
            urlconn.setRequestProperty("Accept", "application/json");
            // 设置请求头
            if (heads != null && heads.size() > 0) {
                Iterator<Map.Entry<String, Object>> irHeads = heads.entrySet().iterator();
                while (irHeads.hasNext()) {
                    Map.Entry<String, Object> head = irHeads.next();
                    urlconn.setRequestProperty(head.getKey(), head.getValue().toString());
                }
            }

            // 写入请求体
            if (("POST".equalsIgnoreCase(method)
                    || "PUT".equalsIgnoreCase(method)) && body.length() > 0) {
                outs = urlconn.getOutputStream();
                buffered = new BufferedOutputStream(outs);
                writer = new OutputStreamWriter(buffered, "UTF-8");
                writer.write(body);
                writer.flush();
            }

            if (urlconn.getResponseCode() == 200 || urlconn.getResponseCode() == 201) {
                result = getResponseBody(urlconn.getInputStream());
            } else if (urlconn.getResponseCode() < 400) {
                throw new Exception(urlconn.getResponseMessage());
            } else {
                result = getResponseBody(urlconn.getErrorStream());
            }

        } catch (Exception e) {
            log.error("error to get response.", e);
            throw new Exception(e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e1) {
                    log.error("close output stream writer error.", e1);
                }
            }
            if (buffered != null) {
                try {
                    buffered.close();
                } catch (IOException e2) {
                    log.error("close buffered output stream error.", e2);
                }
            }
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException e3) {
                    log.error("close output stream error.", e3);
                }
            }
            if (urlconn != null) {
                try {
                    urlconn.disconnect();
                    urlconn = null;
                } catch (Exception e4) {
                    log.error("disconnect http error.", e4);
                }
            }
        }
        return result;
    }

    /**
     * 发起HTTP请求
     */
    public static String httpRequest(String strUrl, String body, Map<String, Object> params,
            Map<String, Object> heads, String method) throws Exception {
        // Unlike the map-only overload, params always go into the query string and body is sent as
        // given. The method is reduced to POST or GET: "post" in any letter case becomes POST, and
        // anything else, PUT included, becomes GET, so no body is written for it. For example,
        // params {id=7} with method "PUT" sends a GET to strUrl?id=7 with no body.
        String strParams = "";
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> entryIterator = params.entrySet().iterator();
            StringBuilder paramSb = new StringBuilder("");
            while (entryIterator.hasNext()) {
                Map.Entry<String, Object> param = entryIterator.next();
                paramSb.append(param.getKey());
                paramSb.append("=");
                paramSb.append(URLEncoder.encode(
                        param.getValue() != null ? param.getValue().toString().trim() : "", "UTF-8"));
                paramSb.append("&");
            }
            if (paramSb.length() > 0) {
                paramSb.deleteCharAt(paramSb.length() - 1);
            }
            strParams = paramSb.toString();
        }
        if (StringUtils.isNotBlank(strParams)) {
            strUrl = strUrl + "?" + strParams;
        }
        return httpRequest(strUrl, body, heads, method.equalsIgnoreCase("POST") ? "POST" : "GET");
    }

    /**
     * 发起HTTP请求
     */
    public static String httpRequest(String strUrl, String body, Map<String, Object> params, Map<String, Object> heads,
            String method, int timeOut) throws Exception {
        // Builds the query and chooses the method exactly as the five-argument overload does, then
        // passes timeOut through; a timeOut of 0 means 30000 ms for each limit.
        String strParams = "";
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> entryIterator = params.entrySet().iterator();
            StringBuilder paramSb = new StringBuilder("");
            while (entryIterator.hasNext()) {
                Map.Entry<String, Object> param = entryIterator.next();
                paramSb.append(param.getKey());
                paramSb.append("=");
                paramSb.append(URLEncoder.encode(
                        param.getValue() != null ? param.getValue().toString().trim() : "", "UTF-8"));
                paramSb.append("&");
            }
            if (paramSb.length() > 0) {
                paramSb.deleteCharAt(paramSb.length() - 1);
            }
            strParams = paramSb.toString();
        }
        if (StringUtils.isNotBlank(strParams)) {
            strUrl = strUrl + "?" + strParams;
        }
        return httpRequest(strUrl, body, heads, method.equalsIgnoreCase("POST") ? "POST" : "GET", timeOut);
    }

    /**
     * 读取响应体
     */
    private static String getResponseBody(InputStream ins) throws IOException {
        // A null stream, as getErrorStream can return, reads as an empty string.
        if (null == ins) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Lines are decoded as UTF-8 and joined without separators, so "a\nb" comes back as "ab".
        // The try-with-resources closes the reader and the stream under it.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ins, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        }
        return stringBuilder.toString();
    }
}
