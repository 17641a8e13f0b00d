/*
 * Pairs a boolean isActivity flag with a Class value, both set in the constructor and replaceable
 * through plain setters without any checks.
 */
package za.co.ralvenex.iaudit.widgets;

public class FragmentHeader {

    private boolean isActivity;
    private Class aClass;

    public FragmentHeader(boolean isActivity, Class aClass)
    {
        this.isActivity = isActivity;
        this.aClass = aClass;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public void setIsActivity(boolean isActivity) {
        this.isActivity = isActivity;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }
}
