/*
 * Logs a user in by posting the username and password as form fields to the login service path.
 * The JSON reply is mapped to a User with Jackson, and the result is wrapped in a
 * UserRequestObject.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.util.Arrays;

import za.co.ralvenex.framework.Models.Login.User;
import za.co.ralvenex.framework.Services.AuditService;
import za.co.ralvenex.framework.Services.IServices;
import za.co.ralvenex.iaudit.constants.ServicePaths;
import za.co.ralvenex.iaudit.phone.login.interfaces.ILogin;
import za.co.ralvenex.iaudit.phone.login.model.UserRequestObject;

public class LoginImpl implements ILogin {

    @Override
    public UserRequestObject getUser(String username, String password) {

        IServices<User> services = new AuditService();
        // The result is always returned and never null. On success, isError is false and the
        // exception text is empty; on failure, isError is true and the user is null.
        UserRequestObject result = new UserRequestObject();

        try{

            // The credentials travel as form fields in the request body, where logs of URLs do not
            // record them.
            String json = services.POST(new ServicePaths().getLoginServicePath(), new UrlEncodedFormEntity(Arrays.asList(
                    new BasicNameValuePair("username", username), new BasicNameValuePair("password", password)), "UTF-8"));
            // If the reply JSON does not map onto User, readValue throws, and that lands in the
            // same catch as a network error.
            User user = new ObjectMapper().readValue(json, User.class);
            result.setIsError(false);
            result.setUser(user);
            result.setException("");

        } catch(Exception eError) {
            eError.printStackTrace();
            result.setIsError(true);
            result.setUser(null);
            // The exception message is passed back so the caller can show why the login failed; it
            // can be null for exceptions without a message.
            result.setException(eError.getMessage());
        }

        return result;
    }

    @Override
    public void setCurrentContext(Context context) {

    }
}
