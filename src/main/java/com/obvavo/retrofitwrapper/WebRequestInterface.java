package com.obvavo.retrofitwrapper;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/* Generic requests: the api path is passed per call, together with query and header maps. */
public interface WebRequestInterface {

    /**
     * Every call names its own path through api_path and carries a query map and a header map.
     */
    @HTTP(method = "GET", path = "{api_path}")
    Call<ResponseBody> callGetRequest(@Path(value = "api_path", encoded = true) String api_path, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    @HTTP(method = "DELETE", path = "{api_path}")
    Call<ResponseBody> callDeleteRequest(@Path(value = "api_path", encoded = true) String api_path, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

    /**
     * PATCH and POST are overloaded on the body type, JsonObject or RequestBody. A bare null body is ambiguous in
     * Java and needs a cast to choose one. Only these methods set hasBody = true.
     */
    @HTTP(method = "PATCH", path = "{api_path}", hasBody = true)
    Call<ResponseBody> callPatchRequest(@Path(value = "api_path", encoded = true) String api_path, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

    @HTTP(method = "PATCH", path = "{api_path}", hasBody = true)
    Call<ResponseBody> callPatchRequest(@Path(value = "api_path", encoded = true) String api_path, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers, @Body RequestBody stringBody);

    @HTTP(method = "POST", path = "{api_path}", hasBody = true)
    Call<ResponseBody> callPostRequest(@Path(value = "api_path", encoded = true) String api_path, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers, @Body RequestBody stringBody);

    @HTTP(method = "POST", path = "{api_path}", hasBody = true)
    Call<ResponseBody> callPostRequest(@Path(value = "api_path", encoded = true) String api_path, @QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers, @Body JsonObject jsonObject);

}
