/*
 * Declares a response model extending WebServiceBaseResponseModel, adding no members.
 */
package app.logging;

import com.obvavo.retrofitwrapper.WebServiceBaseResponseModel;

public class ServiceResponseModel extends WebServiceBaseResponseModel {
}
