/* Stand-in for the host framework (not this project's code): extra role data of the older report call. */
package com.quicksdk.entity;

public class UserExtraInfo {
}
