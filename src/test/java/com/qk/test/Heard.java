/*
 * Test recorder that implements every SDK notifier it imports and BaseCallBack. Each call appends
 * one line, "name what args", to events. Tests read last(), events or toString after running the
 * code under test. await and settle run the main looper and sleep, so work posted there or done on
 * background threads can finish before a check.
 */
package com.qk.test;

import android.os.Looper;

import com.quicksdk.BaseCallBack;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Records, as "name what args…", what a notifier or callback heard. */
public class Heard implements InitNotifier, LoginNotifier, LogoutNotifier, PayNotifier, ExitNotifier, BaseCallBack {
    /**
     * Public so tests can count the events. add writes to it while holding this object's lock.
     */
    public final List<String> events = new ArrayList<>();
    private final String name;

    public Heard(String name) {
        this.name = name;
    }

    private synchronized void add(String what, Object... args) {
        StringBuilder sb = new StringBuilder(name).append(' ').append(what);
        for (Object arg : args) {
            // A UserInfo is written as its UID and any other argument as its string form, so a
            // null argument prints as null.
            sb.append(' ').append(arg instanceof UserInfo ? ((UserInfo) arg).getUID() : arg);
        }
        events.add(sb.toString());
    }

    public synchronized String last() {
        // Returns null until the first event, which is what the await conditions poll for.
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override public void onSuccess() { add("success"); }
    @Override public void onSuccess(UserInfo userInfo) { add("success", userInfo); }
    @Override public void onSuccess(String sdkOrderID, String cpOrderID, String extras) { add("success", sdkOrderID, cpOrderID, extras); }
    /**
     * The varargs array is passed on as add's own varargs, so each element is printed as a
     * separate argument.
     */
    @Override public void onSuccess(Object... args) { add("success", args); }
    @Override public void onCancel() { add("cancel"); }
    @Override public void onCancel(String cpOrderID) { add("cancel", cpOrderID); }
    @Override public void onFailed(String message, String trace) { add("failed", message, trace); }
    @Override public void onFailed(String cpOrderID, String message, String trace) { add("failed", cpOrderID, message, trace); }
    @Override public void onFailed(Object... args) { add("failed", args); }

    @Override
    public String toString() {
        return Arrays.toString(events.toArray());
    }

    /** Lets background threads and the main looper run until the condition holds (at most 5 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of idling the main looper and then sleeping 20 ms, about 5 s in all,
        // stopping early once the condition holds. The final call fails the test if it still does
        // not hold.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", condition.call());
    }

    /** Lets background threads and the main looper run for a while, for checks that nothing happens. */
    public static void settle() throws Exception {
        // A fixed ten rounds, about 200 ms, with no condition to stop early.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
