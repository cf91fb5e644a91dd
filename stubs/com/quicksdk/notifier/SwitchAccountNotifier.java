/* Stand-in for the host framework (not this project's code): the game's listener for an account switch; it hears what a login hears. */
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
