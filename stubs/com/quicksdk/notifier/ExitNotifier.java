/* Stand-in for the host framework (not this project's code): the game's listener for exit. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
