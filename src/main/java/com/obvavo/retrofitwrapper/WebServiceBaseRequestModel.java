package com.obvavo.retrofitwrapper;

/**
 * Base of every request model. WebRequest.setRequestModel sends the public fields of a subclass
 * as params (or, with RequestJSON on the class, the whole model as a JSON body).
 */
public class WebServiceBaseRequestModel extends BaseModel {
}
