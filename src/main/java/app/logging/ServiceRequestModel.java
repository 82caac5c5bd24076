/*
 * Declares a request model extending WebServiceBaseRequestModel, adding no members.
 */
package app.logging;

import com.obvavo.retrofitwrapper.WebServiceBaseRequestModel;

public class ServiceRequestModel extends WebServiceBaseRequestModel {
}
