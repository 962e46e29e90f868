/*
 * Checks under Robolectric that the manifest starts PrilatiaApplication and that its component
 * gives out a working PersistenceUtil and OptixDb. The test writes an unread count through one
 * PersistenceUtil and reads it through another, then queries the member table.
 */
package prilatia.net.optixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsFromManifestAndHandsOutItsParts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof PrilatiaApplication);
		AppComponent component = ((PrilatiaApplication) RuntimeEnvironment.getApplication()).getComponent();

		PersistenceUtil persistence = component.persistenceUtil();
		persistence.setUnreadChatMessageCount(3);
		// The component is unscoped, so this is a second PersistenceUtil; reading 3 back shows the
		// count lives in storage both instances share.
		assertEquals(3, component.persistenceUtil().getUnreadMessageCount());

		OptixDb db = component.optixDb();
		try (Cursor cursor = db.getReadableDatabase().query(OptixDb.MemberContract.TABLE_NAME,
				OptixDb.MemberContract.SELECTION, null, null, null, null, null)) {
			// Nothing was inserted, so the member table reads as empty.
			assertEquals(0, cursor.getCount());
		}
		db.close();
	}
}
