/* Stand-in for the host framework (not this project's code): the game's listener for init. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
