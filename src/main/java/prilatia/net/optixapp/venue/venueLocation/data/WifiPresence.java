/*
 * Holds a location's SSID list as given; the field keeps the caller's list object, so changes to
 * it show through getWifiList.
 */
package prilatia.net.optixapp.venue.venueLocation.data;

import java.util.List;

public class WifiPresence {

	private final List<String> wifiList;

	public WifiPresence(List<String> wifiList) {
		this.wifiList = wifiList;
	}

	/**
	 * The SSIDs of the location's networks.
	 */
	public List<String> getWifiList() {
		return wifiList;
	}
}
