package com.obvavo.retrofitwrapper;

import c.l.c.r;

import i.e0;
import i.h0;

import java.util.Map;

import k.b_2;
import k.s.a_2;
import k.s.g_2;
import k.s.i_2;
import k.s.q;
import k.s.s;

/* Generic requests: the api path is passed per call, together with query and header maps. */
public interface WebRequestInterface {

    /**
     * Every call names its own path through api_path and carries a query map and a header map.
     */
    @g_2(method = "GET", path = "{api_path}")
    b_2<h0> callGetRequest(@q(value = "api_path", encoded = true) String api_path, @s Map<String, String> params, @i_2 Map<String, String> headers);

    @g_2(method = "DELETE", path = "{api_path}")
    b_2<h0> callDeleteRequest(@q(value = "api_path", encoded = true) String api_path, @s Map<String, String> params, @i_2 Map<String, String> headers);

    /**
     * PATCH and POST are overloaded on the body type, r or e0. A bare null body is ambiguous in
     * Java and needs a cast to choose one. Only these methods set hasBody = true.
     */
    @g_2(method = "PATCH", path = "{api_path}", hasBody = true)
    b_2<h0> callPatchRequest(@q(value = "api_path", encoded = true) String api_path, @s Map<String, String> params, @i_2 Map<String, String> headers, @a_2 r jsonObject);

    @g_2(method = "PATCH", path = "{api_path}", hasBody = true)
    b_2<h0> callPatchRequest(@q(value = "api_path", encoded = true) String api_path, @s Map<String, String> params, @i_2 Map<String, String> headers, @a_2 e0 stringBody);

    @g_2(method = "POST", path = "{api_path}", hasBody = true)
    b_2<h0> callPostRequest(@q(value = "api_path", encoded = true) String api_path, @s Map<String, String> params, @i_2 Map<String, String> headers, @a_2 e0 stringBody);

    @g_2(method = "POST", path = "{api_path}", hasBody = true)
    b_2<h0> callPostRequest(@q(value = "api_path", encoded = true) String api_path, @s Map<String, String> params, @i_2 Map<String, String> headers, @a_2 r jsonObject);

}
