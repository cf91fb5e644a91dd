/* Stand-in for the host framework (not this project's code): the game's listener for logout. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
