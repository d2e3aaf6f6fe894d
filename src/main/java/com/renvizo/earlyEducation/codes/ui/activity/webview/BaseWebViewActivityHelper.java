/*
 * Gives the router helper the base route, which names BaseWebViewActivity by its fully qualified
 * class name.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import kt.router.api.RouterActivityHelper;

public class BaseWebViewActivityHelper extends RouterActivityHelper
{
	@Override
	protected String getBaseUrl()
	{
		return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.BaseWebViewActivity";
	}
}
