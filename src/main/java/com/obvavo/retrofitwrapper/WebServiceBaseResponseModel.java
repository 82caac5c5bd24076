package com.obvavo.retrofitwrapper;

/**
 * Base of every response model. The server answers {"error": false, "code": 200,
 * "message": "...", "data": ...}; subclasses add their data field.
 */
public class WebServiceBaseResponseModel extends BaseModel {

    public boolean error;

    public int code;

    public String message;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
