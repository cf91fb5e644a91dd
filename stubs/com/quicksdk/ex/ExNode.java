/* Stand-in for the host framework (not this project's code): the steps under which an exception is reported. */
package com.quicksdk.ex;

public final class ExNode {
    public static final String INIT = "init", LOGIN = "login", LOGOUT = "logout", PAY = "pay";
}
