package za.co.ralvenex.iaudit.phone.login.Impl;

import android.content.Context;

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
        UserRequestObject result = new UserRequestObject();

        try{

            User user = services.GET(new ServicePaths().getLoginServicePath(username, password), User.class);
            result.setIsError(false);
            result.setUser(user);
            result.setException("");

        } catch(Exception eError) {
            eError.printStackTrace();
            result.setIsError(true);
            result.setUser(null);
            result.setException(eError.getMessage());
        }

        return result;
    }

    @Override
    public void setCurrentContext(Context context) {

    }
}
