/*
 * Creates its single instance eagerly at class load; the private constructor blocks any other
 * instantiation. Holds four preference key strings as final fields.
 */
package com.garveno.hotel.common.session;

public class RedTipsManager {

	private static RedTipsManager instance = new RedTipsManager();

	private final String tipsKey = "tips";
	private final String orderListTipsKey = "sp_usercente_rorderlist_tips";
	private final String settingTipsKey = "sp_usercente_setting_tips";

	private final String protectTipsKey = "sp_setting_protect_tips";
	
	private RedTipsManager() {
		
	}
	
}
