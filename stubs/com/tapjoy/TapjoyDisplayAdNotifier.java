/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): receives each banner view, or why none came.
 */
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {

	void getDisplayAdResponse(View view);

	void getDisplayAdResponseFailed(String error);
}
