package prilatia.net.optixapp.venue.venueLocation.data;

public class VenueLocation {

	public int locationId;
	/**
	 * Null when the location has no Wi-Fi presence set up.
	 */
	public WifiPresence wifiPresence;
}
