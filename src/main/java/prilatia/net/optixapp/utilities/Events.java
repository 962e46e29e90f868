/*
 * Groups small event types as static nested classes of a class that cannot be instantiated. Some
 * types carry no data, so only the class itself tells them apart, while the others hold public
 * final fields fixed once in their constructors. Two static factory methods build the plain
 * notification and chat types.
 */
package prilatia.net.optixapp.utilities;

import java.util.List;

import prilatia.net.optixapp.dataModels.AccountContract;

@SuppressWarnings("unused")
public final class Events {

	/**
	 * The private constructor keeps the holder from being instantiated, so it is used only through
	 * its nested types and static factories.
	 */
	private Events() {
	}

	/**
	 * Each call returns a fresh instance; nothing is cached or shared between calls.
	 */
	public static PlanNotification planNotification() {
		return new PlanNotification();
	}

	public static ChatMessage chatMessage() {
		return new ChatMessage();
	}

	public static class PlanNotification {

	}

	public static class ChatMessage {

	}

	public static class ImageUploadedEvent {
	}


	public static class AccountListEvent {

		public final List<AccountContract> accountList;

		public AccountListEvent(List<AccountContract> accountList) {
			// The list reference is stored as given, without a copy, so later changes to the
			// caller's list show through this field.
			this.accountList = accountList;
		}
	}

	public static class ErrorEvent {

		public final String title;
		public final String subTitle;
		public final int code;
		public final boolean fromDeeplinking;

		public ErrorEvent(String title, String subTitle, int code, boolean fromDeeplinking) {
			this.title = title;
			this.subTitle = subTitle;
			this.code = code;
			this.fromDeeplinking = fromDeeplinking;
		}
	}

	public static class SwitchVenueOrLocationEvent {

		public final int deeplinkSwitchingVenueId;
		public final String deeplinkSwitchOrgUuid;
		public final int deeplinkSwitchingLocationId;
		public final boolean openDeepLink;
		public final boolean openCheckIn;
		public final int openResourceId;

		/**
		 * Each argument maps one to one onto the field of the same name, and none is checked here.
		 */
		public SwitchVenueOrLocationEvent(int deeplinkSwitchingVenueId,
						  String deeplinkSwitchOrgUuid,
						  int deeplinkSwitchingLocationId,
						  boolean openDeepLink,
						  boolean openCheckIn,
						  int openResourceId) {
			this.deeplinkSwitchingVenueId = deeplinkSwitchingVenueId;
			this.deeplinkSwitchOrgUuid = deeplinkSwitchOrgUuid;
			this.deeplinkSwitchingLocationId = deeplinkSwitchingLocationId;
			this.openDeepLink = openDeepLink;
			this.openCheckIn = openCheckIn;
			this.openResourceId = openResourceId;
		}
	}

	public static class UnreadFeedEvent {

	}

	public static class UnverifiedPaymentNotification {

	}

	public static class FeedCommentEvent {

	}

	public static class InvalidMemberStatus {

	}
}
