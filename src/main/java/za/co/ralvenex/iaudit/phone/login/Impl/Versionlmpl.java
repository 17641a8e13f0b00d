package za.co.ralvenex.iaudit.phone.login.Impl;

public class Versionlmpl {

}
