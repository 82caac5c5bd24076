/*
 * Builds and sends one HTTP request through Retrofit and OkHttp, then holds its outcome for the
 * caller. A request is set up with a URL (its query split into webRequestQuery), params, files,
 * headers, cookies, basic auth, a certificate or a request model read by reflection. send() or
 * generateCall() then builds the call in generateRequest, which picks a JSON body, a multipart
 * body or a bare GET/DELETE by method. With the interface built here, Retrofit delivers results on
 * one static background thread, where ResponseCallback stores code, body, cookies and exception
 * through onRequestCompleted before the listener is called on the main thread. Afterwards the
 * stored response string is parsed with Gson by the getResponsePojo and isSuccess helpers.
 */
package com.obvavo.retrofitwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused", "unchecked", "UnusedReturnValue"})
public class WebRequest extends BaseModel {

    // Log entries are joined with this fixed newline, not the platform separator.
    public static final String LINE_SEPARATOR = "\n";

    // generateRequest compares the method with equals, so a method must match one of these strings
    // exactly, case included; any other value makes generateRequest return null.
    public static final String DELETE_REQ = "DELETE";

    public static final String POST_REQ = "POST";

    public static final String PATCH_REQ = "PATCH";

    public static final String GET_REQ = "GET";

    // getOkHttpClient applies this to the connect, read and write timeouts separately, so each
    // phase gets 7199 ms.
    public static final long DEFAULT_TIME_OUT = 7199; //milliseconds

    // Static and shared by all requests; created by the first constructor call and used to deliver
    // listener callbacks on the main looper.
    public static MainThreadExecutor mainThreadExecutor;

    // Static and shared: Retrofit interfaces built in getWebServiceInterface deliver callbacks on
    // this single background thread, so ResponseCallback work for different requests runs one at a
    // time.
    public static BackGroundThreadExecutor backGroundThreadExecutor;

    /**
     * String Result of Web Service Response
     */
    public String webRequestResponse;

    /**
     * Exception handler for Web Service
     */
    public Exception webRequestException;
    /**
     * The web service call
     */
    public Call<ResponseBody> call;
    /**
     * The Json Response body returned
     */
    public Object responsePojo;
    /**
     * Web Service Request timeout
     */
    public final long timeout;
    /**
     * Web Service Interface
     */
    public WebRequestInterface webRequestInterface;
    /**
     * Web Service Url
     */
    public final String webRequestUrl;
    /**
     * Web Service Request Method
     */
    public final String webRequestMethod;
    /**
     * Web Service Link Id
     */
    public final int webRequestId;

    // LinkedHashMaps keep insertion order, so parts, headers and the logged query appear in the
    // order they were added; the declared HashMap type is a supertype of LinkedHashMap.
    public final HashMap<String, String> webRequestParams = new LinkedHashMap<>();

    public final HashMap<String, String> webRequestHeaders = new LinkedHashMap<>();

    // Filled from the constructor URL's query by parseQueryParams and sent separately from
    // webRequestUrl, which has its query stripped.
    public final HashMap<String, String> webRequestQuery = new LinkedHashMap<>();

    // Only sent in multipart POST/PATCH bodies without a JSON body; a file whose MIME type can't
    // be resolved is left out.
    public final HashMap<String, File> webRequestFiles = new LinkedHashMap<>();

    // Caller data kept alongside the request; this class never sends it.
    public final HashMap<String, Object> extraDataMap = new LinkedHashMap<>();

    // The entries are joined into one Cookie header in generateRequest.
    public HashSet<String> requestCookies;

    // Both must be non-null for getBasicAuth to add an Authorization header.
    public String username, password;

    // When set and the method is POST or PATCH, sent as the JSON body, and params and files are
    // then not sent.
    public JsonObject webServiceRequestBody;

    // Stays -1 until a response arrives; failures without a response also store -1.
    public int responseCode = -1;

    public Certificate certificate;

    // totalLength is the full multipart body size set in generateRequest; uploadedLength grows
    // only as file bytes are written, so it stays below totalLength, which also counts text params
    // and multipart framing.
    public long totalLength, uploadedLength;

    // Empty by default, which keeps showProgressDialog from showing anything; a non-blank message
    // is needed for a dialog.
    public String progressMessage = "";

    // Set from the app's BuildConfig.DEBUG on each send or generateCall; every log method returns
    // early when false.
    public boolean isDebug=false;
    // Set-Cookie values from the last response, or null when none came.
    public HashSet<String> cookies;

    // Copied from the call's state when the call is built and again when the outcome is recorded.
    public boolean isCancelled;

    /**
     * progress handler
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper());

    /**
     * context
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;

    /**
     * progress dialog
     */
    public ProgressDialog progressDialog;

    /**
     * error dialog
     */
    public WebRequestErrorDialog webRequestErrorDialog;

    /***
     * Connection detector
     */
    public ConnectionDetector cd;

    public static BackGroundThreadExecutor getBackGroundThreadExecutor() {
        return backGroundThreadExecutor;
    }

    // Null until the first WebRequest is constructed.
    public static MainThreadExecutor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    /**
     * init the web request, default HTTP Method GET
     *
     * @param webRequestId  the web link id
     * @param webRequestUrl the web link url
     */
    public WebRequest(int webRequestId, String webRequestUrl) {
        this(webRequestId, webRequestUrl, GET_REQ);

    }

    /**
     * init the web request
     *
     * @param webRequestId     the web link id
     * @param webRequestUrl    the web link url
     * @param webRequestMethod the web link method
     */
    public WebRequest(int webRequestId, String webRequestUrl, String webRequestMethod) {
        this(webRequestId, webRequestUrl, webRequestMethod, DEFAULT_TIME_OUT);
    }

    /**
     * init the web request
     *
     * @param webRequestId     the web link id
     * @param webRequestUrl    the web link url
     * @param webRequestMethod the web link method
     * @param timeout          the web request timeout
     */
    public WebRequest(int webRequestId, String webRequestUrl, String webRequestMethod, long timeout) {

        this.webRequestMethod = webRequestMethod;
        this.timeout = timeout;
        this.webRequestId = webRequestId;
        Uri uri = Uri.parse(webRequestUrl);
        parseQueryParams(uri);
        // getPort returns -1 when the URL has no explicit port, and then no port part is added.
        String port = uri.getPort() != -1 ? ":" + String.valueOf(uri.getPort()) : "";
        this.webRequestUrl = uri.getScheme()
                + "://"
                + uri.getHost()
                + port
                + uri.getEncodedPath();
        // Executors are created once, by the first instance built, and reused by every later
        // instance.
        if (backGroundThreadExecutor == null) {
            backGroundThreadExecutor = new BackGroundThreadExecutor();
            // queue an empty task on the new executor
            backGroundThreadExecutor.handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        if (mainThreadExecutor == null) {
            mainThreadExecutor = new MainThreadExecutor();
            // queue an empty task on the new executor
            mainThreadExecutor.handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    public void clearQuery() {
        webRequestQuery.clear();
    }

    // A later value for the same key replaces the earlier one, including keys parsed from the URL.
    public void addQuery(String key, String value) {
        webRequestQuery.put(key, value);
    }

    /**
     * add item to post request
     *
     * @param key   item key
     * @param value item path
     */
    public void addParam(String key, String value) {

        webRequestParams.put(key, value);
    }

    /**
     * add a file to post request
     *
     * @param key  file key
     * @param file file Object
     */
    public void addFile(String key, File file) {

        // Files only reach the server in multipart POST/PATCH bodies; GET and DELETE ignore them.
        webRequestFiles.put(key, file);

    }

    /**
     * add a header to the request
     *
     * @param key   http header key
     * @param value http header value
     */
    public void addHeader(String key, String value) {

        webRequestHeaders.put(key, value);
    }

    /**
     * @param certificate add connection certificate for https
     */
    public void setCertificate(Certificate certificate) {
        // Read when this request's Retrofit interface is first built, so it must be set before the
        // first send.
        this.certificate = certificate;
    }

    public void setRequestModel(WebServiceBaseRequestModel webServiceRequestModel) {
        // Headers, params and files are cleared first, so a model replaces rather than merges
        // earlier values; query, cookies, auth and webServiceRequestBody are left as they are.
        webRequestHeaders.clear();
        webRequestParams.clear();
        webRequestFiles.clear();
        // A null model just leaves the three maps empty.
        if (webServiceRequestModel == null)
            return;
        // serializeNulls keeps null fields as JSON nulls in the body and in ParamJSON values.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // A class annotated with RequestJSON is sent whole as a JSON object body; otherwise each
        // public field becomes a header, param or file.
        if (webServiceRequestModel.getClass().isAnnotationPresent(RequestJSON.class)) {
            webServiceRequestBody = JsonParser.parseString(gson.toJson(webServiceRequestModel)).getAsJsonObject();
        } else {
            // getFields lists public fields only, inherited ones included, so private fields are
            // never sent.
            for (Field field : webServiceRequestModel.getClass().getFields()) {
                field.setAccessible(true);
                try {

                    String fieldName = field.getName();
                    //Technically , Serial Id is not a parameter
                    if (fieldName.equals("serialVersionUID")) {
                        continue;
                    }
                    Object value = field.get(webServiceRequestModel);


                    boolean isWebServiceHeader = field.isAnnotationPresent(WebServiceHeader.class);
                    // Null fields are skipped whatever their annotation, so they become neither
                    // header nor param.
                    if (value == null) {
                        continue;
                    }
                    if (isWebServiceHeader) {
                        // Header fields must hold Strings; any other type throws
                        // ClassCastException here, which the IllegalAccessException catch does not
                        // handle.
                        addHeader(fieldName, (String) value);
                    } else {
                        boolean isJSON = field.isAnnotationPresent(ParamJSON.class);
                        // Only fields declared exactly as List match; a field declared as
                        // ArrayList falls through to the last branch and is sent as one
                        // String.valueOf param.
                        if (field.getType() == List.class) {
                            List listValue = (List) value;
                            // With ParamJSON the whole list becomes one param holding its JSON
                            // array.
                            if (isJSON) {
                                addParam(fieldName, gson.toJson(listValue));

                            } else {
                                // Otherwise each element gets an indexed key; e.g. a field ids
                                // holding [7, 9] yields params ids[0]=7 and ids[1]=9, and File
                                // elements become file parts under the same kind of key.
                                int counter = 0;
                                for (Object object : listValue) {
                                    String objectFieldName = fieldName + "[" + counter + "]";
                                    if (object instanceof File) {
                                        addFile(objectFieldName, (File) object);
                                    } else {
                                        addParam(objectFieldName, String.valueOf(object));
                                    }
                                    counter++;
                                }
                            }
                        } else if (field.getType() == Object.class) {
                            // A field declared as Object is sent by its runtime value: a File
                            // becomes a file part, anything else its string form.
                            if (value instanceof File) {
                                addFile(fieldName, (File) value);
                            } else {
                                addParam(fieldName, String.valueOf(value));
                            }
                        } else if (field.getType() == File.class) {
                            addFile(fieldName, (File) value);
                        } else {
                            // Other types, such as String, boxed primitives or nested objects,
                            // become one param: JSON with ParamJSON, else String.valueOf.
                            if (isJSON) {
                                addParam(fieldName, gson.toJson(value));
                            } else {
                                addParam(fieldName, String.valueOf(value));
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * set the response pojo.
     */
    public void setResponsePojo(Object webServiceResponsePojo) {
        this.responsePojo = webServiceResponsePojo;
    }



    /**
     * Generate and return the call object.
     *
     * @param requestContext activity or fragment
     * @return return the call object.
     */
    public Call<ResponseBody> generateCall(Context requestContext) throws WebServiceException {

        // Sets the debug flag that the log calls below check.
        isDebug=isDebugBuild(requestContext);
        // The dialog is created here but this method never shows it; enqueueing the returned call
        // is left to the caller.
        this.progressDialog = new ProgressDialog(requestContext);

        progressDialog.setCancelable(false);

        this.context = requestContext;

        if (cd == null) {
            cd = new ConnectionDetector(requestContext);
        }


        // No listener is passed, so upload progress is never reported for a call built this way.
        call = generateRequest(requestContext, null);
        this.isCancelled = call.isCanceled();
        printRequestLog();
        // Offline, the request is still built and logged, then the outcome is recorded as
        // INTERNET_NOT_AVAILABLE and thrown instead of returning the call.
        if (cd.isConnectingToInternet()) {
            return call;
        } else {
            WebServiceException webServiceException = new WebServiceException("Please check your internet connection.", WebServiceException.INTERNET_NOT_AVAILABLE);
            onRequestCompleted(webServiceException, null);
            printResponseLog();
            throw webServiceException;
        }
    }

    /**
     * send web service.
     *
     * @param webRequestContext activity or fragment
     */
    public void send(Context webRequestContext) {
        // Throws before anything is built when the context does not implement the listener
        // interface.
        if (!(webRequestContext instanceof WebServiceResponseListener)) {
            throw new IllegalArgumentException("context should be implement WebServiceResponseListener");
        }
        WebServiceResponseListener responseCaller = (WebServiceResponseListener) webRequestContext;
        send(webRequestContext, responseCaller);

    }


    private boolean isDebugBuild(Context context) {
        try {
            // Looks up DEBUG by reflection in <package>.BuildConfig; a manifest_pkg meta-data
            // entry replaces the package name used for that lookup.
            final String packageName = context.getPackageName();
            final Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            final String manifestPackageName = metaData != null ? metaData.getString("manifest_pkg", null) : null;
            Field debugField = Class.forName((manifestPackageName != null ? manifestPackageName : packageName) + ".BuildConfig")
                    .getField("DEBUG");
            debugField.setAccessible(true);
            return debugField.getBoolean(null);
        } catch (Throwable ignored) {
            String message = ignored.getMessage();
            if (message != null && message.contains("BuildConfig")) {
                return false;
            }
            return false;
        }
    }

    /**
     * send web service.
     *
     * @param webRequestContext activity or fragment
     * @param responseListener       the response listener
     */
    public void send(Context webRequestContext, final WebServiceResponseListener responseListener) {

        // Reset on every send: debug flag, a fresh dialog tied to this context, and the context
        // later used by toasts and error dialogs.
        isDebug=isDebugBuild(webRequestContext);
        this.progressDialog = new ProgressDialog(webRequestContext);
        progressDialog.setCancelable(false);

        this.context = webRequestContext;

        // The detector is created on the first send or generateCall and reused, so it stays bound
        // to that first context.
        if (cd == null) {
            cd = new ConnectionDetector(webRequestContext);
        }

        try {
            // The listener hears about the call before the request is built, so params or headers
            // it changes here are still sent.
            responseListener.onWebRequestCall(this);
            call = generateRequest(webRequestContext, responseListener);
            this.isCancelled = call.isCanceled();
            printRequestLog();
            // Online, the dialog is shown before enqueueing and hidden by OnResponseRunnable or
            // OnFailureRunnable; offline, no dialog is shown and the listener is called directly
            // on the main thread.
            if (cd.isConnectingToInternet()) {
                showProgressDialog();
                try {
                    // Retrofit runs the call asynchronously and hands the result to
                    // ResponseCallback on the callback executor.
                    call.enqueue(new ResponseCallback(this, responseListener));
                } catch (Exception e) {
                    // An exception while enqueueing becomes an EXCEPTION_IN_CALL outcome delivered
                    // like a failure, so the listener still gets its response callback, though
                    // onWebRequestPreResponse is not called on this path.
                    String message = e.getMessage() == null ? "Exception in call webRequest" : e.getMessage();
                    WebServiceException webServiceException = new WebServiceException(message, WebServiceException.EXCEPTION_IN_CALL);
                    onRequestCompleted(webServiceException, null);
                    printResponseLog();
                    mainThreadExecutor.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            responseListener.onWebRequestResponse(WebRequest.this);
                        }
                    });

                }
            } else {
                WebServiceException webServiceException = new WebServiceException("Please check your internet connection.", WebServiceException.INTERNET_NOT_AVAILABLE);
                onRequestCompleted(webServiceException, null);
                printResponseLog();
                mainThreadExecutor.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseListener.onWebRequestResponse(WebRequest.this);
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures from onWebRequestCall and generateRequest, such as the
            // empty-multipart IllegalStateException or a null call for an unrecognised method
            // failing at isCanceled(); a null message gets a default text.
            String message = e.getMessage() == null ? "Exception in call webRequest" : e.getMessage();
            WebServiceException webServiceException = new WebServiceException(message, WebServiceException.EXCEPTION_IN_CALL);
            onRequestCompleted(webServiceException, null);
            printResponseLog();
            // mainThreadExecutor is static and created by the constructor, so it exists by the
            // time send runs.
            mainThreadExecutor.handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    responseListener.onWebRequestResponse(WebRequest.this);
                }
            });
        }
    }

    /**
     * cancel web service request.
     */

    public void cancel() {
        // Does nothing before a call exists or once it is cancelled; a cancelled enqueued call
        // still reaches ResponseCallback.onFailure, which records isCancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * check the web service request success
     *
     * @return true if webRequestException is null and the response is not an error
     */
    public boolean checkSuccess() {
        // Success means no exception and a body that parses as WebServiceBaseResponseModel with
        // isError() false; an empty body or malformed JSON counts as failure. Unlike isSuccess, it
        // shows nothing.
        try {
            // The HTTP status is not consulted: success rests only on the parsed body, which for
            // non-2xx responses is the error body.
            if (webRequestException == null) {
                WebServiceBaseResponseModel baseResponsePojo = getBaseResponsePojo();
                return baseResponsePojo != null && !baseResponsePojo.isError();
            }
        } catch (JsonSyntaxException e) {
            return false;
        }
        return false;
    }

    // Same test as checkSuccess, but on failure it shows the exception message or, for malformed
    // JSON, the raw response in an error dialog, which appears only when context is an Activity.
    public boolean isSuccess() {
        try {
            if (webRequestException == null) {
                WebServiceBaseResponseModel baseResponsePojo = getBaseResponsePojo();
                return baseResponsePojo != null && !baseResponsePojo.isError();
            } else {
                if (webRequestException.getMessage() != null) {
                    showInvalidResponse(webRequestException.getMessage());
                }
            }
            return false;
        } catch (JsonSyntaxException e) {
            showInvalidResponse(getResponseString());
            return false;
        }
    }


    /**
     * setBasicAuth
     */
    public void setBasicAuth(String username, String password) {
        // Applied when generateRequest builds the call, so it must be set before send; both values
        // must be non-null.
        this.username = username;
        this.password = password;
    }

    /**
     * getErrorMessageFromResponse
     */
    public String getErrorMessageFromResponse() {
        // The body's own error message wins over the exception message; malformed JSON falls
        // through to the exception, and with neither an empty string is returned.
        try {
            WebServiceBaseResponseModel baseResponsePojo = getBaseResponsePojo();
            if (baseResponsePojo != null && baseResponsePojo.isError()) {

                return baseResponsePojo.getMessage();
            }
        } catch (JsonSyntaxException ignored) {
        }
        if (webRequestException != null && webRequestException.getMessage() != null) {
            return webRequestException.getMessage();
        }
        return "";
    }

    /**
     * getBasicAuth
     */
    private String getBasicAuth() {

        if (username != null && password != null) {


            // NO_WRAP keeps a newline out of the header value; e.g. username a and password b
            // encode a:b as YTpi, giving Basic YTpi.
            return "Basic " + Base64.encodeToString(String.format("%s:%s",
                    username, password).getBytes(), Base64.NO_WRAP);

        }
        return null;

    }

    private Call<ResponseBody> generateRequest(final Context requestContext, final WebServiceResponseListener webServiceResponseListener) {

        // Auth and cookie headers are written into webRequestHeaders itself, so they stay there,
        // show in getWebRequestHeaders and are replaced on the next send.
        String basicAuth = getBasicAuth();
        if (basicAuth != null) {
            addHeader("Authorization", basicAuth);
        }
        // Cookies are joined in set iteration order with "; ", e.g. a=1 and b=2 give a=1; b=2 in
        // either order; an empty set adds no header.
        if (requestCookies != null) {
            StringBuilder cookieHeader = new StringBuilder();
            for (String cookie : requestCookies) {
                if (cookieHeader.length() > 0) cookieHeader.append("; ");
                cookieHeader.append(cookie);

            }
            if (cookieHeader.length() > 0) addHeader("Cookie", cookieHeader.toString());
        }

        Certificate certificate = getCertificate();
        // The Retrofit interface is built on this request's first send and cached, so the
        // certificate and timeout in place then also apply to later sends.
        WebRequestInterface httpService = getWebServiceInterface(certificate);
        // A JSON body wins for POST and PATCH, so params and files are then not sent at all.
        if ((webRequestMethod.equals(POST_REQ) || webRequestMethod.equals(PATCH_REQ)) && webServiceRequestBody != null) {
            //Add request body as string json to server call

            addHeader("Content-Type", "application/json");
            if (webRequestMethod.equals(POST_REQ)) {
                return httpService.callPostRequest(webRequestUrl, webRequestQuery, webRequestHeaders, webServiceRequestBody);
            } else if (webRequestMethod.equals(PATCH_REQ)) {
                return httpService.callPatchRequest(webRequestUrl, webRequestQuery, webRequestHeaders, webServiceRequestBody);
            }
        }
        // POST or PATCH without a JSON body always goes multipart, even with only text params.
        if (webRequestMethod.equals(POST_REQ) || webRequestMethod.equals(PATCH_REQ)) {
            //Added images and files to web service request
            final String boundary = UUID.randomUUID().toString();
            // A random UUID boundary makes a clash with part content unlikely; MultipartBody.FORM
            // sets the multipart/form-data type.
            MediaType MULTIPART_FORM = MultipartBody.FORM;

            List<MultipartBody.Part> allParts = new ArrayList<>();

            if (!webRequestParams.isEmpty()) {
                for (String key : webRequestParams.keySet()) {
                    // Null keys and null values are skipped; text parts have no content type and
                    // carry UTF-8 bytes.
                    if (key == null) continue;
                    String value = webRequestParams.get(key);
                    if (value != null) {
                        MultipartBody.Part filePart = MultipartBody.Part.createFormData(key, null, RequestBody.create(null,
                                (value).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                        allParts.add(filePart);
                    }
                }
            }
            if (!webRequestFiles.isEmpty()) {
                for (String key : webRequestFiles.keySet()) {
                    if (key == null) continue;
                    File file = webRequestFiles.get(key);
                    if (file == null) continue;
                    // A file whose MIME type can't be found from its extension is left out, so a
                    // file with no extension is never uploaded.
                    final String mimeType = getMimeType(file.getAbsolutePath());
                    if (mimeType == null) continue;
                    // Streams the file in 2 KB chunks so upload progress can be reported per
                    // chunk.
                    RequestBody fileRequestBody = new RequestBody() {
                        @Override
                        public MediaType contentType() {
                            return MediaType.parse(mimeType);
                        }

                        @Override
                        public long contentLength() {
                            // Lets multipartRequestBody.contentLength() include this file when
                            // totalLength is computed below.
                            return file.length();
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            //update length for progress , get the array size
                            byte[] buffer = new byte[2048];
                            FileInputStream fs = new FileInputStream(file);
                            try {
                                int read;
                                while ((read = fs.read(buffer)) != -1) {
                                    sink.write(buffer, 0, read);
                                    // Counted per chunk; e.g. a 5000-byte file gives reads of
                                    // 2048, 2048 and 904 bytes, each followed by a progress
                                    // callback.
                                    uploadedLength += read;
                                    // This runs on the thread OkHttp writes the body on, not the
                                    // main thread, so progress listeners must post UI work
                                    // themselves.
                                    if (webServiceResponseListener != null && webServiceResponseListener instanceof WebServiceProgressResponseListener) {
                                        WebServiceProgressResponseListener progressResponseListener = (WebServiceProgressResponseListener) webServiceResponseListener;
                                        progressResponseListener.onWebRequestProgressChange(WebRequest.this);
                                        printProgressResponseLog();
                                    }
                                }
                            } finally {
                                fs.close();

                            }
                        }
                    };
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData(key,
                            file.getName(), fileRequestBody);
                    allParts.add(filePart);
                }
            }
            // An empty multipart body is refused; send catches this and reports it as
            // EXCEPTION_IN_CALL.
            if (allParts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundary).setType(MULTIPART_FORM);
            for (MultipartBody.Part part : allParts) {
                multipartBuilder.addPart(part);
            }
            MultipartBody multipartRequestBody = multipartBuilder.build();
            try {
                // Sums every part including boundaries and part headers, so it exceeds the file
                // bytes counted in uploadedLength.
                totalLength = multipartRequestBody.contentLength();
                // The header repeats the body's own boundary; both must agree for the server to
                // split the parts.
                addHeader("Content-Type", "multipart/form-data; boundary=" + multipartRequestBody.boundary());
                if (webRequestMethod.equals(POST_REQ)) {
                    return httpService.callPostRequest(webRequestUrl, webRequestQuery, webRequestHeaders, multipartRequestBody);
                } else if (webRequestMethod.equals(PATCH_REQ)) {
                    return httpService.callPatchRequest(webRequestUrl, webRequestQuery, webRequestHeaders, multipartRequestBody);
                }
            } catch (IOException e) {
                // After this catch the method falls through to the final return and yields null.
                e.printStackTrace();

            }
        } else if (webRequestMethod.equals(DELETE_REQ)) {
            // DELETE and GET carry only query and headers; params, files and the JSON body are not
            // sent.
            return httpService.callDeleteRequest(webRequestUrl, webRequestQuery, webRequestHeaders);
        } else if (webRequestMethod.equals(GET_REQ)) {
            return httpService.callGetRequest(webRequestUrl, webRequestQuery, webRequestHeaders);
        }
        // Any other method string, including lowercase post, reaches here and yields null.
        return null;
    }


    private WebRequestInterface getWebServiceInterface(Certificate certificate) {

        // Built once per WebRequest and cached; when setWebRequestInterface supplies one first,
        // the certificate and timeout here are never applied.
        if (webRequestInterface == null) {
            OkHttpClient okHttpClient = getOkHttpClient(certificate);
            Retrofit.Builder builder = new Retrofit.Builder();
            /*
             * a fake baseUrl for the service,
             * the full url is passed with each request.
             */
            String baseUrl = "http://www.test.com/";
            builder.baseUrl(baseUrl);
            builder.client(okHttpClient);
            // Callbacks go to the shared background thread instead of Retrofit's Android
            // main-thread default, so ResponseCallback's body handling and the
            // onWebRequestPreResponse hook run off the UI thread.
            builder.callbackExecutor(backGroundThreadExecutor);
            Gson gson = new Gson();
            // Gson converts JsonObject bodies to JSON; MultipartBody and ResponseBody are handled
            // by Retrofit's built-in converters.
            GsonConverterFactory factory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(factory);
            webRequestInterface = builder.build().create(WebRequestInterface.class);
        }

        return webRequestInterface;
    }

    final void onRequestCompleted(Exception webRequestException, Response<ResponseBody> response) {
        // Despite its name this holds the HTTP status code; it stays -1 when there is no response.
        int message = -1;
        HashSet<String> cookies = null;
        String responseResult = null;
        if (response != null) {
            okhttp3.Response okResponse = response.raw();
            /**
             * get the response code from okhttp response
             */
            message = okResponse.code();
            //get the cookies from set-cookie string
            if (!okResponse.headers().values("Set-Cookie").isEmpty()) {
                cookies = new HashSet<>();
                // Each Set-Cookie value is stored whole, attributes such as Path included, and
                // identical values collapse into one entry.
                for (String cookie : okResponse.headers().values("Set-Cookie")) {
                    cookies.add(cookie);
                }
            }
            try {
                // Success bodies and error bodies land in the same field, trimmed, so callers tell
                // them apart only by responseCode; an unreadable body leaves the result null.
                if (response.raw().isSuccessful() && response.body() != null) {
                    responseResult = response.body()
                            .string()
                            .trim();
                } else if (response.errorBody() != null) {
                    responseResult = response.errorBody()
                            .string()
                            .trim();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        onRequestCompleted(webRequestException, message, responseResult, cookies);
    }

    // Overwrites all four fields, so a repeated send drops the previous response, cookies and
    // exception entirely.
    public void onRequestCompleted(Exception webRequestException, int responseCode, String responseResult, HashSet<String> cookies) {
        this.responseCode = responseCode;
        this.cookies = cookies;
        this.webRequestResponse = responseResult;
        this.webRequestException = webRequestException;

    }

    public void setProgressMessage(String progressMessage) {
        this.progressMessage = progressMessage;
    }

    /**
     * show progress dialog
     */
    @SuppressWarnings("WeakerAccess")
    public void showProgressDialog() {

        // A null or blank progressMessage means no dialog; send makes the dialog non-cancelable.
        if (progressDialog != null && progressMessage != null && !progressMessage.trim().isEmpty()) {
            progressDialog.setMessage(progressMessage);
            progressDialog.show();
        }

    }

    /**
     * hide progress dialog
     */
    @SuppressWarnings("WeakerAccess")
    public void hideProgressDialog() {

        // Called on the main thread by the response runnables; does nothing if the dialog was
        // never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    // Never returns null: no response yet and a failed call both give an empty string.
    public String getResponseString() {
        if (webRequestResponse != null) {
            return webRequestResponse;
        }
        return "";
    }

    /**
     * Parse web service response string and return
     * web service response pojo.
     *
     * @return return web service base response pojo.
     */
    public WebServiceBaseResponseModel getBaseResponsePojo() throws JsonSyntaxException {
        // Returns null for a blank response; JsonSyntaxException from malformed JSON propagates,
        // and the callers in this class each catch it.
        String responseString = getResponseString();
        if (responseString != null && !responseString.trim().isEmpty()) {

            /*
            * try to translate the response to baseResponse class
            * */
            return new Gson().fromJson(responseString, WebServiceBaseResponseModel.class);
        }
        return null;
    }

    /**
     * Parse The json response to Pojo.
     *
     * @param <T>       the response pojo
     * @param pojoClass the pojo class
     */
    public <T> T getResponsePojo(Class<T> pojoClass) {

        // On malformed JSON shows the raw response in an error dialog and returns null; a blank
        // response returns null without any dialog.
        String responseString = getResponseString();
        if (responseString != null && !responseString.trim().isEmpty()) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(responseString, pojoClass);
            } catch (JsonSyntaxException e) {
                showInvalidResponse(responseString);
            }
        }
        return null;
    }

    /**
     * Parse The json array response to Pojo array.
     *
     * @param typeToken type token of the object
     */
    public <T> List<T> getResponsePojoList(TypeToken typeToken) {

        // The token supplies the generic list type, e.g. new TypeToken<List<Item>>(){}; the result
        // is cast unchecked to List<T>.
        String responseString = getResponseString();
        if (responseString != null && !responseString.trim().isEmpty()) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(responseString, typeToken.getType());
            } catch (JsonSyntaxException e) {
                showInvalidResponse(responseString);
            }
        }
        return null;
    }

    /**
     * Parse The json array response to Pojo array without error handling.
     *
     * @param typeToken type token of the object
     */
    public <T> List<T> getResponsePojoSimpleList(TypeToken typeToken) {

        // Same parse as getResponsePojoList but without any dialog: malformed JSON and blank
        // bodies both give null.
        String responseString = getResponseString();
        if (responseString != null && !responseString.trim().isEmpty()) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(responseString, typeToken.getType());
            } catch (JsonSyntaxException ignored) {
            }
        }
        return null;
    }

    /**
     * Parse The json response to Pojo.
     *
     * @param <T>       the response pojo
     * @param pojoClass the pojo class
     */
    public <T> T getResponsePojoSimple(Class<T> pojoClass) {

        // Same parse as getResponsePojo(Class) but without any dialog on malformed JSON.
        String responseString = getResponseString();
        if (responseString != null && !responseString.trim().isEmpty()) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(responseString, pojoClass);
            } catch (JsonSyntaxException ignored) {
            }
        }
        return null;
    }

    /**
     * show simple toast.
     *
     * @param message the toast message.
     */
    public void showToast(String message) {
        // Needs the context stored by send or generateCall; before that it does nothing.
        if (context != null && message != null && !message.trim().isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * show simple dialog to display invalid response.
     */
    public void showInvalidResponse(String responseString) {

        // Before send or generateCall there is no context and nothing is shown.
        if (context == null) return;
        // An open error dialog is replaced rather than stacked under a second one.
        if (webRequestErrorDialog != null && webRequestErrorDialog.isShowing()) {
            webRequestErrorDialog.dismiss();
        }
        // Dialogs need an Activity window, so with any other context nothing is shown.
        if (context instanceof Activity) {
            webRequestErrorDialog = new WebRequestErrorDialog(context, responseString);
            webRequestErrorDialog.show();
        }
    }

    public int getWebRequestId() {
        return webRequestId;
    }

    /**
     * Get request params.
     */
    public HashMap<String, String> getWebRequestParams() {
        // Returns the live map, so changes made by the caller alter what is sent.
        return webRequestParams;
    }

    /**
     * Get request headers.
     */
    public HashMap<String, String> getWebRequestHeaders() {
        return webRequestHeaders;
    }

    /**
     * Get request query.
     */
    public HashMap<String, String> getWebRequestQuery() {
        return webRequestQuery;
    }

    /**
     * @param requestCookies set request cookies
     */
    public void setRequestCookies(HashSet<String> requestCookies) {
        // The set is kept by reference, so later changes to it affect the next Cookie header.
        this.requestCookies = requestCookies;
    }

    /**
     * Get received cookies.
     */
    public HashSet<String> getCookies() {
        // Null until a response with Set-Cookie arrives; replaced, not merged, on each completion.
        return cookies;
    }

    private void printLog(String message) {
        if (isDebug) {
            // Logged at error level under a tag of class name plus id, e.g. WebRequest12, so each
            // request's lines can be filtered.
            Log.e(WebRequest.class.getSimpleName() + webRequestId, message);
        }
    }

    // Returns the text it logged, or an empty string in release builds; it runs after the call is
    // built, so Authorization, Cookie and Content-Type headers added there appear too.
    public String printRequestLog() {
        if (!isDebug) return "";
        StringBuilder requestLog = new StringBuilder();
        requestLog.append("webRequestId:").append(webRequestId).append(LINE_SEPARATOR);
        requestLog.append("webRequestUrl:").append(getWebRequestFullUrl()).append(LINE_SEPARATOR);
        requestLog.append("webRequestMethod:").append(webRequestMethod).append(LINE_SEPARATOR);
        if (username != null && password != null) {
            requestLog.append("username:").append(username).append(LINE_SEPARATOR);
            // the password itself is kept out of the log
            requestLog.append("password:").append("****").append(LINE_SEPARATOR);
        }
        if (!webRequestHeaders.isEmpty()) {
            requestLog.append("Headers=>").append(LINE_SEPARATOR);
            for (Map.Entry<String, String> entry : webRequestHeaders.entrySet()) {
                // the authorization header carries credentials
                String headerValue = "Authorization".equals(entry.getKey()) ? "****" : entry.getValue();
                requestLog.append(entry.getKey()).append(":").append(headerValue).append(LINE_SEPARATOR);
            }

        }

        if (!webRequestParams.isEmpty()) {
            requestLog.append("Parameters=>").append(LINE_SEPARATOR);
            for (Map.Entry<String, String> entry : webRequestParams.entrySet()) {
                // Param values are logged in full.
                requestLog.append(entry.getKey()).append(":").append(entry.getValue()).append(LINE_SEPARATOR);
            }

        }
        if (!webRequestFiles.isEmpty()) {
            requestLog.append("FileParameters=>").append(LINE_SEPARATOR);
            for (Map.Entry<String, File> entry : webRequestFiles.entrySet()) {
                // The MIME shown is null for files that generateRequest leaves out.
                requestLog.append(entry.getKey()).append(":").append(entry.getValue().getAbsolutePath())
                        .append(", MIME:").append(getMimeType(entry.getValue().getAbsolutePath())).append(LINE_SEPARATOR);
            }

        }


        if (webServiceRequestBody != null) {
            requestLog.append("webServiceRequestBody=>").append(LINE_SEPARATOR);
            // Printed as compact JSON through JsonObject.toString().
            requestLog.append(webServiceRequestBody).append(LINE_SEPARATOR);
        }

        if (requestCookies != null) {
            requestLog.append("requestCookies=>").append(LINE_SEPARATOR);
            requestLog.append(requestCookies).append(LINE_SEPARATOR);
        }


        printLog(requestLog.toString());

        return requestLog.toString();
    }

    public String printResponseLog() {
        if (!isDebug) return "";
        StringBuilder resLog = new StringBuilder();
        resLog.append("webRequestId:").append(webRequestId).append(LINE_SEPARATOR);
        resLog.append("webRequestUrl:").append(getWebRequestFullUrl()).append(LINE_SEPARATOR);
        resLog.append("webRequestMethod:").append(webRequestMethod).append(LINE_SEPARATOR);
        if (username != null && password != null) {
            resLog.append("username:").append(username).append(LINE_SEPARATOR);
            // the password itself is kept out of the log
            resLog.append("password:").append("****").append(LINE_SEPARATOR);
        }
        if (webRequestException != null) {
            resLog.append("webRequestException:").append(webRequestException.toString()).append(LINE_SEPARATOR);
        }
        // Code, body and cookies are logged only when a body string exists, so a failure without a
        // response shows just the exception.
        if (webRequestResponse != null) {
            String result = getResponseString();
            resLog.append("responseCode:").append(responseCode).append(LINE_SEPARATOR);
            resLog.append("result:").append(result).append(LINE_SEPARATOR);
            if (cookies != null) {
                resLog.append("receivedCookies:").append(cookies).append(LINE_SEPARATOR);
            }
        }

        printLog(resLog.toString());

        return resLog.toString();
    }

    public void printProgressResponseLog() {
        if (!isDebug) return;
        StringBuilder resLog = new StringBuilder();
        resLog.append("webRequestId:").append(webRequestId).append(LINE_SEPARATOR);
        resLog.append("webRequestUrl:").append(getWebRequestFullUrl()).append(LINE_SEPARATOR);
        resLog.append("---------progress -----------").append(LINE_SEPARATOR);
        resLog.append("uploadedLength:" + uploadedLength).append(LINE_SEPARATOR);
        resLog.append("totalLength:" + totalLength).append(LINE_SEPARATOR);
        // Float division, e.g. 1024 of 4096 bytes logs 25.0; with totalLength 0 it prints NaN or
        // Infinity instead of throwing.
        resLog.append("percent:" + ((float) uploadedLength / totalLength) * 100).append(LINE_SEPARATOR);
        resLog.append("-----------------------------").append(LINE_SEPARATOR);

        printLog(resLog.toString());

    }

    private SSLContext getSSLConfig(Certificate certificate)
            throws CertificateException, IOException,
            KeyStoreException, NoSuchAlgorithmException,
            KeyManagementException {

        // A null certificate means no custom trust; getOkHttpClient only calls this with a
        // non-null one.
        if (certificate == null) {
            return null;
        }

        // Create a new KeyStore
        KeyStore ks;

        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        // Create a KeyStore containing our trusted CAs
        String keyStoreType = KeyStore.getDefaultType();
        ks = KeyStore.getInstance(keyStoreType);

        // Loading with null input creates an empty key store, to which only the given certificate
        // is added.
        ks.load(null, null);

        // The trust manager built from this one-entry store trusts only this certificate in place
        // of the system CAs, so servers chained to any other root fail the handshake.
        ks.setCertificateEntry("ca", certificate);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(ks);

        // Create an SSLContext that uses our TrustManager
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is presented.
        context.init(null, tmf.getTrustManagers(), new SecureRandom());
        return context;
    }

    public OkHttpClient getOkHttpClient(Certificate certificate) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Any certificate or key-store error is printed and the client is built with default TLS
        // settings.
        if (certificate != null) {
            try {
                SSLContext sslContext = getSSLConfig(certificate);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                if (sslSocketFactory != null) {
                    builder.sslSocketFactory(sslSocketFactory);
                }
            } catch (CertificateException
                    | IOException
                    | KeyStoreException
                    | NoSuchAlgorithmException
                    | KeyManagementException e) {
                e.printStackTrace();
            }
        }
        // The same timeout limits each phase separately, so a whole request can take longer than
        // timeout.
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    private Certificate getCertificate() {
        return certificate;
    }

    // Returns only what setResponsePojo stored; unlike the Class overload it does not parse the
    // response.
    public Object getResponsePojo() {
        return responsePojo;
    }

    public <T> T getExtraData(String key) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here; a missing key gives null.
        return (T) extraDataMap.get(key);
    }

    public void addExtra(String key, Object value) {
        extraDataMap.put(key, value);
    }

    private String getWebRequestFullUrl() {
        // Rebuilds the URL for logs only; query names and values are appended decoded, not
        // re-encoded, e.g. {q=a b} gives ...?q=a b.
        StringBuilder webRequestFullUrl = new StringBuilder(this.webRequestUrl);
        if (!webRequestQuery.isEmpty()) {
            webRequestFullUrl.append("?");
            int index = 0;
            for (Map.Entry<String, String> entry : webRequestQuery.entrySet()) {
                if (index > 0) {
                    webRequestFullUrl.append("&");
                }
                webRequestFullUrl
                        .append(entry.getKey())
                        .append("=")
                        .append(entry.getValue());
                index++;
            }
        }
        return webRequestFullUrl.toString();
    }

    public Exception getWebRequestException() {
        return webRequestException;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getUploadedLength() {
        return uploadedLength;
    }

    public void setWebRequestInterface(WebRequestInterface webRequestInterface) {
        this.webRequestInterface = webRequestInterface;
    }

    private String getMimeType(String url) {
        String type = null;
        Uri uri = Uri.fromFile(new File(url));
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cR = context.getContentResolver();
            type = cR.getType(uri);
        } else {
            // The extension is lowercased for the lookup; e.g. /a/Photo.JPG looks up jpg and gives
            // image/jpeg, while a name without a dot gives null.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (fileExtension != null && !fileExtension.trim().isEmpty()) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            }
        }
        return type;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    /**
     * @param uri link Uri
     */
    private void parseQueryParams(Uri uri) {
        // Cleared first, so the map holds only the URL's parameters until addQuery is called.
        webRequestQuery.clear();

        // Opaque URIs have no query to parse
        if (uri.isOpaque()) {
            return;
        }
        // Works on the encoded query so an encoded & or = inside a value isn't taken as a
        // separator; names and values are decoded only after splitting.
        String query = uri.getEncodedQuery();
        if (query == null) {
            return;
        }


        int start = 0;
        do {
            // Each pass handles one pair up to the next &; e.g. a=1&b&c=x%20y yields a=1, b with
            // an empty value and c=x y, and a trailing & adds no extra pair.
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An = beyond this pair's end, or none at all, means the pair has no value.
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            String value = separator < end ? query.substring(separator + 1, end) : "";

            // A repeated name keeps only its last value, e.g. t=1&t=2 gives t=2.
            webRequestQuery.put(Uri.decode(name), Uri.decode(value));

            // Move start past the '&'.
            start = end + 1;
        } while (start < query.length());
    }

    /**
     * Main thread executor
     */
    public static class MainThreadExecutor implements Executor {
        /**
         * Posts to the main looper, so listener callbacks run in order on the UI thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    /**
     * BackGroundThreadExecutor
     */
    public static class BackGroundThreadExecutor implements Executor {

        public Handler handler = null;

        public BackGroundThreadExecutor() {
            // Starts a dedicated looper thread; the handler is bound only after start(), since
            // getLooper() waits until the thread's looper exists.
            final HandlerThread handlerThread = new HandlerThread("BackGroundThreadExecutor");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }

    // Unlike the file parts built in generateRequest, this body comes straight from
    // RequestBody.create, so writing it reports no upload progress.
    public static MultipartBody.Part createFilePart(String key, String filePath, MediaType mimeType) {
        File file = new File(filePath);
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(
                mimeType,
                file
        );

        // MultipartBody.Part is used to send also the actual file name
        // if send multiple image in same request , we need a identity of every request on the server
        // by using key in web service request
        return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
    }
}
