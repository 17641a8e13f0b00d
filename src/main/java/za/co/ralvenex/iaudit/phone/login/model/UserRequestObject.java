/*
 * Result of a login attempt: the user the service returned, or an error flag and the exception
 * message when the request failed.
 */
package za.co.ralvenex.iaudit.phone.login.model;

import za.co.ralvenex.framework.Models.Login.User;

public class UserRequestObject {

    private boolean isError;
    private User user;
    private String exception;

    public boolean isError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
