/*
 * Stand-in for the pay callback of Meizu's offline game SDK, which no registry serves.
 */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {

	void onPayResult(int code, Bundle info, String errorMsg);
}
