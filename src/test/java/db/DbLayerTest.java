/*
 * Checks DbLayer.deleteDiscoveredElementsByName against rows added through StoreManagement on the
 * same activity, reading what remains back in insertion order.
 */
package db;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.obdevan.memorygame.ro.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DbLayerTest {

	@Test
	public void deleteByNameRemovesEveryRowWithThoseNamesOnly() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StoreManagement store = new StoreManagement(activity);
		for (String name : Arrays.asList("fire", "water", "earth", "fire", "air"))
			store.insertDiscoveredElemName(name);

		// Both "fire" rows and the "earth" row go, so the remaining rows keep their order: water,
		// then air.
		new DbLayer(activity).deleteDiscoveredElementsByName(Arrays.asList("fire", "earth"));

		assertEquals(Arrays.asList("water", "air"), store.retrieveDiscoveredElements());

		// An empty name list deletes nothing.
		new DbLayer(activity).deleteDiscoveredElementsByName(new ArrayList<String>());

		assertEquals(Arrays.asList("water", "air"), store.retrieveDiscoveredElements());
	}
}
