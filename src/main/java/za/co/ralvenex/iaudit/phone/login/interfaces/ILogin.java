/*
 * Contract for login back ends: getUser returns a UserRequestObject, and setCurrentContext
 * supplies a Context to implementations that need one.
 */
package za.co.ralvenex.iaudit.phone.login.interfaces;

import android.content.Context;

import za.co.ralvenex.iaudit.phone.login.model.UserRequestObject;

public interface ILogin {
    public UserRequestObject getUser(String username, String password);
    public void setCurrentContext(Context context);
}
