/*
 * Defines the on-device SQLite schema for cached members, conversations, conversation summaries,
 * conversation screen counts and chat messages, and manages its lifecycle. Each nested contract
 * supplies a table name, column names, a SELECTION projection and a CREATE TABLE statement. The
 * helper runs every CREATE_TABLE on first creation. On any version upgrade, and on a public
 * clearAll request, it drops all five tables and recreates them, so cached rows are never
 * migrated.
 */
package prilatia.net.optixapp.utilities;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;

public class OptixDb extends SQLiteOpenHelper {

	public static final String DB_NAME = "optixapp.db";
	/**
	 * Raising this number makes existing installs run onUpgrade, which wipes every table. Lowering
	 * it reaches SQLiteOpenHelper's default onDowngrade, which throws.
	 */
	public static final int DB_VERSION = 5;

	@Inject
	public OptixDb(PrilatiaApplication application) {
		// The application serves as the Context. The null cursor factory and null error handler
		// select the platform defaults, and the file is opened lazily on the first database
		// request.
		super(application, DB_NAME, null, DB_VERSION, null);
	}

	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both version numbers are ignored, so an upgrade from 4 to 5 gives the same empty schema
		// as a fresh install.
		clearAll(db);
	}

	public void clearAll() {
		// getWritableDatabase may create or upgrade the file first, so it runs onCreate or
		// onUpgrade before the wipe.
		clearAll(getWritableDatabase());
	}

	private void clearAll(SQLiteDatabase db) {
		// Tables must be dropped first, because the CREATE TABLE statements lack IF NOT EXISTS and
		// would fail on existing tables.
		dropTables(db);
		createTables(db);
	}

	private void dropTables(SQLiteDatabase db) {
		// IF EXISTS lets the drop succeed on a database where some tables were never created.
		db.execSQL("DROP TABLE IF EXISTS " + MemberContract.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + ConversationContract.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + ConversationSummaryContract.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + ConversationScreenInfoContract.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + ChatMessageContract.TABLE_NAME);
	}

	/**
	 * A new contract must be added here and in dropTables. If it is created but never dropped,
	 * clearAll's second create fails.
	 */
	private void createTables(SQLiteDatabase db) {
		db.execSQL(MemberContract.CREATE_TABLE);
		db.execSQL(ConversationContract.CREATE_TABLE);
		db.execSQL(ConversationSummaryContract.CREATE_TABLE);
		db.execSQL(ConversationScreenInfoContract.CREATE_TABLE);
		db.execSQL(ChatMessageContract.CREATE_TABLE);
	}

	public static final class MemberContract implements BaseColumns {
		public static final String TABLE_NAME = "venue_members";

		public static final String COLUMN_MEMBER_ID = "member_id";
		public static final String COLUMN_NAME = "name";
		public static final String COLUMN_SURNAME = "surname";
		public static final String COLUMN_EMAIL = "email";
		public static final String COLUMN_IMAGE_URL = "image_url";
		public static final String COLUMN_STATUS = "status";
		public static final String COLUMN_TYPE = "type";
		public static final String COLUMN_COMPANY = "company";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CITY = "city";
		public static final String COLUMN_SYNC_TIMESTAMP = "sync_timestamp";
		public static final String COLUMN_USER_ID = "user_id";
		/**
		 * The projection lists every column of the table, with _ID first.
		 */
		public static final String[] SELECTION = new String[] { _ID, COLUMN_MEMBER_ID, COLUMN_USER_ID, COLUMN_NAME,
				COLUMN_SURNAME, COLUMN_EMAIL, COLUMN_IMAGE_URL, COLUMN_STATUS,
				COLUMN_TYPE, COLUMN_COMPANY, COLUMN_TITLE, COLUMN_CITY,
				COLUMN_SYNC_TIMESTAMP };

		/**
		 * Both member_id and user_id are UNIQUE, so inserting a second row that repeats either one
		 * violates the constraint. SQLite treats NULLs as distinct, so several rows may leave them
		 * empty.
		 */
		static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
				_ID + " INTEGER PRIMARY KEY," +
				COLUMN_MEMBER_ID + " INTEGER UNIQUE," +
				COLUMN_USER_ID + " INTEGER UNIQUE," +
				COLUMN_NAME + " TEXT," +
				COLUMN_SURNAME + " TEXT," +
				COLUMN_EMAIL + " TEXT," +
				COLUMN_IMAGE_URL + " TEXT," +
				COLUMN_STATUS + " TEXT," +
				COLUMN_TYPE + " TEXT," +
				COLUMN_COMPANY + " TEXT," +
				COLUMN_TITLE + " TEXT," +
				COLUMN_CITY + " TEXT," +
				COLUMN_SYNC_TIMESTAMP + " INTEGER)";
	}

	public static final class ConversationContract implements BaseColumns {
		public static final String TABLE_NAME = "conversations";

		public static final String COLUMN_CONVERSATION_ID = "conversation_id";
		public static final String COLUMN_USER_NAME = "user_name";
		public static final String COLUMN_USER_SURNAME = "user_surname";
		public static final String COLUMN_MESSAGE_SEQUENCE_ID = "message_sequence_id";
		/**
		 * This table has no _ID column despite BaseColumns, so _ID must not be requested from it.
		 * Rows are keyed by the text conversation_id.
		 */
		public static final String[] SELECTION = new String[] { COLUMN_CONVERSATION_ID, COLUMN_USER_NAME,
				COLUMN_USER_SURNAME, COLUMN_MESSAGE_SEQUENCE_ID };

		static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
				COLUMN_CONVERSATION_ID + " TEXT PRIMARY KEY," +
				COLUMN_USER_NAME + " TEXT," +
				COLUMN_USER_SURNAME + " TEXT," +
				COLUMN_MESSAGE_SEQUENCE_ID + " TEXT)";
	}

	public static final class ConversationSummaryContract implements BaseColumns {
		public static final String TABLE_NAME = "conversations_summary";

		public static final String COLUMN_CONVERSATION_ID = "conversation_id";
		public static final String COLUMN_USER_ID = "user_id";
		public static final String COLUMN_USER_NAME = "user_name";
		public static final String COLUMN_USER_SURNAME = "user_surname";
		public static final String COLUMN_USER_IMAGE = "user_image";
		public static final String COLUMN_UNREAD_MESSAGE_COUNT = "unread_message_count";
		public static final String COLUMN_LAST_MESSAGE_TIME = "last_message_time";
		public static final String COLUMN_LAST_MESSAGE = "last_message";
		public static final String[] SELECTION = new String[] { _ID, COLUMN_CONVERSATION_ID, COLUMN_USER_ID,
				COLUMN_USER_NAME, COLUMN_USER_SURNAME, COLUMN_USER_IMAGE,
				COLUMN_UNREAD_MESSAGE_COUNT, COLUMN_LAST_MESSAGE_TIME,
				COLUMN_LAST_MESSAGE };

		/**
		 * The UNIQUE conversation_id allows at most one summary row per conversation.
		 */
		static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
				_ID + " INTEGER PRIMARY KEY," +
				COLUMN_CONVERSATION_ID + " TEXT UNIQUE," +
				COLUMN_USER_ID + " INTEGER," +
				COLUMN_USER_NAME + " TEXT," +
				COLUMN_USER_SURNAME + " TEXT," +
				COLUMN_USER_IMAGE + " TEXT," +
				COLUMN_UNREAD_MESSAGE_COUNT + " INTEGER," +
				COLUMN_LAST_MESSAGE_TIME + " INTEGER," +
				COLUMN_LAST_MESSAGE + " TEXT)";
	}

	public static final class ConversationScreenInfoContract implements BaseColumns {
		public static final String TABLE_NAME = "conversations_screen_info";

		public static final String COLUMN_CONVERSATION_SEQUENCE_ID = "conversation_sequence_id";
		public static final String COLUMN_UNREAD_CONVERSATIONS = "unread_conversations";
		public static final String COLUMN_UNREAD_MESSAGES = "unread_messages";
		public static final String COLUMN_TOTAL = "total";
		public static final String[] SELECTION = new String[] { _ID, COLUMN_CONVERSATION_SEQUENCE_ID,
				COLUMN_UNREAD_CONVERSATIONS, COLUMN_UNREAD_MESSAGES, COLUMN_TOTAL };

		/**
		 * Only _ID is unique here, so each insert adds a row rather than replacing earlier counts.
		 */
		static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
				_ID + " INTEGER PRIMARY KEY," +
				COLUMN_CONVERSATION_SEQUENCE_ID + " TEXT," +
				COLUMN_UNREAD_CONVERSATIONS + " INTEGER," +
				COLUMN_UNREAD_MESSAGES + " INTEGER," +
				COLUMN_TOTAL + " INTEGER)";
	}


	public static final class ChatMessageContract implements BaseColumns {
		public static final String TABLE_NAME = "chat_messages";

		public static final String COLUMN_MESSAGE_ID = "message_id";
		public static final String COLUMN_CONVERSATION_ID = "conversation_id";
		public static final String COLUMN_USER_ID = "user_id";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_TYPE = "type";
		public static final String COLUMN_STATUS = "status";
		public static final String COLUMN_SERVER_TIMESTAMP = "server_timestamp";
		public static final String COLUMN_LOCAL_TIMESTAMP = "local_timestamp";

		public static final String[] SELECTION = new String[] { _ID, COLUMN_MESSAGE_ID, COLUMN_CONVERSATION_ID,
				COLUMN_USER_ID, COLUMN_CONTENT, COLUMN_TYPE, COLUMN_STATUS,
				COLUMN_SERVER_TIMESTAMP, COLUMN_LOCAL_TIMESTAMP };

		/**
		 * message_id is UNIQUE. conversation_id is plain TEXT with no foreign key, so deleting a
		 * conversation leaves its messages in place.
		 */
		static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
				_ID + " INTEGER PRIMARY KEY," +
				COLUMN_MESSAGE_ID + " TEXT UNIQUE," +
				COLUMN_CONVERSATION_ID + " TEXT," +
				COLUMN_USER_ID + " INTEGER," +
				COLUMN_CONTENT + " TEXT," +
				COLUMN_TYPE + " INTEGER," +
				COLUMN_STATUS + " INTEGER," +
				COLUMN_SERVER_TIMESTAMP + " INTEGER," +
				COLUMN_LOCAL_TIMESTAMP + " INTEGER)";
	}
}
