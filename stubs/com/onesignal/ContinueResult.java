package com.onesignal;

/**
 * Stand-in for OneSignal's ContinueResult (OneSignal is not served): the project only casts to it.
 */
public class ContinueResult {
}
