/*
 * Turns a click into a view intent for the address in the upgrade_url string resource and starts
 * it from the owning BSpell activity. The resource is read again on every click and is not cached.
 * HelpTest checks both the action and the URI.
 */
package com.daldedex.bspellinglite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*
 * Event handler for the Upgrade button on the main activity
 */
final class UpgradeListener implements View.OnClickListener
{
	/**
	 * The screen that owns the button, used to open the store page.
	 */
	final BSpell activity;

	/*
	 * Constructor
	 */
	UpgradeListener(BSpell activity)
	{
		this.activity = activity;
	}

	/*
	 * Open the store page of the full version
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.upgrade_url)));
		activity.startActivity(intent);
	}
}
