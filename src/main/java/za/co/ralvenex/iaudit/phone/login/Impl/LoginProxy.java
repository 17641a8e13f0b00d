/*
 * Passes both ILogin calls straight to a LoginImpl it owns, so callers get the HTTP form-post
 * login. Because LoginImpl never returns null, getUser here always yields an object.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import android.content.Context;

import za.co.ralvenex.iaudit.phone.login.interfaces.ILogin;
import za.co.ralvenex.iaudit.phone.login.model.UserRequestObject;

public class LoginProxy implements  ILogin {

    private LoginMqtt loginMqtt = new LoginMqtt();
    private LoginImpl loginImpl = new LoginImpl();

    @Override
    public UserRequestObject getUser(String username, String password) {

        return loginImpl.getUser(username, password);
    }

    @Override
    public void setCurrentContext(Context context) {
        loginImpl.setCurrentContext(context);
    }
}
