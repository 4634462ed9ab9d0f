/*
 * Opens a cross-promotion link, read from a string resource, in whichever app handles a view
 * intent, and records an Adjust event just before launching it. When no installed app can handle
 * the link, nothing is tracked and nothing starts.
 */
package com.selrelor.fftc.crossPromo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.selrelor.fftc.R;

public class Performer {
	@NonNull
	private static String getCrosspromoBundle() {
		return org.norvanex.lib.NorvanexEngine.getActivity().getString(R.string.CrosspromoBundle);
	}

	@NonNull
	private static String getCrosspromoCompanign() {
		return org.norvanex.lib.NorvanexEngine.getActivity().getString(R.string.CrosspromoCompaign);
	}

	private static String getCrosspromoLinkForAdjust() {
		return org.norvanex.lib.NorvanexEngine.getActivity().getString(R.string.CrosspromoLinkForAdjust);
	}
	
	public static void openCrossPromo() {
		Activity activity = org.norvanex.lib.NorvanexEngine.getActivity();

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse(getCrosspromoLinkForAdjust()));

		// A null result means no app can take the URI, in which case startActivity would throw
		// ActivityNotFoundException.
		if (intent.resolveActivity(activity.getPackageManager()) == null)
			return;

		// Tracked only after the link is known to resolve, so the event matches an actual launch
		// attempt.
		AdjustEvent adjustEvent = new AdjustEvent("g7mwin");
		Adjust.trackEvent(adjustEvent);

		activity.startActivity(intent);
	}
}
