package app.logging;

import com.app.model.UserModel;
import com.app.model.webresponsemodel.LoginResponseModel;
import com.obvavo.retrofitwrapper.WebRequest;
import com.obvavo.retrofitwrapper.WebServiceResponseListener;
import com.rest.WebRequestConstants;

/**
 * Takes the answer of BaseActivity.fetchUserDetail: the fresh user is stored (keeping the token of
 * this session, which the profile answer does not carry), which tells every user listener. Other
 * outcomes go on to the application (a 401 signs out).
 */
public class UserDetailListener implements WebServiceResponseListener {

    public final BaseActivity activity;

    public UserDetailListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
        activity.getMyApplication().onWebRequestCall(webRequest);
    }

    @Override
    public void onWebRequestPreResponse(WebRequest webRequest) {
        activity.getMyApplication().onWebRequestPreResponse(webRequest);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        activity.getMyApplication().onWebRequestResponse(webRequest);
        if (webRequest.getWebRequestId() != WebRequestConstants.ID_GET_PROFILE || webRequest.getResponseCode() == 401
                || webRequest.getResponseCode() == 412) {
            return;
        }
        LoginResponseModel response = webRequest.getResponsePojo(LoginResponseModel.class);
        UserModel current = activity.getUserModel();
        if (response == null || response.isError() || response.getData() == null || current == null) {
            return;
        }
        UserModel user = response.getData();
        if (user.token == null) {
            user.token = current.token;
        }
        activity.getUserPrefs().saveLoggedInUser(user);
    }
}
