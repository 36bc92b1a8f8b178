/*
 * Stand-in for the Facebook SDK's FacebookError (a sign-in service no registry reached here serves): a
 * plain throwable, as the extension only reads its message.
 */
package com.sdk.facebook.android;

public class FacebookError extends Throwable {
}
