/*
 * Unit tests for the storage classes, used directly without a server: warehouse bundling and time
 * filtering, packet expiry on channel insert, and per-channel check-out times.
 */
package ralvarix.server.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class StoreTest
{
	@Test
	public void warehouseBundlesOtherUsersPacketsOfAChannel()
	{
		OmniWarehouse wh = new OmniWarehouse();
		wh.insert("1", "a", "one");
		wh.insert("1", "b", "two");
		wh.insert("2", "c", "three");

		// Packets are joined in insert order as user~contents^, and the requesting user's own
		// packets are skipped; an unknown channel yields an empty string.
		assertEquals("a~one^b~two^", wh.returnAll("1", "z"));
		assertEquals("b~two^", wh.returnAll("1", "a"));
		assertEquals("", wh.returnAll("9", "z"));
	}

	@Test
	public void warehouseCountsOnlyNewerPacketsFromOtherUsers() throws Exception
	{
		OmniWarehouse wh = new OmniWarehouse();
		wh.insert("1", "a", "old");
		// The sleeps on both sides place the mark strictly between the two inserts.
		Thread.sleep(5);
		long time = System.currentTimeMillis();
		Thread.sleep(5);
		wh.insert("1", "b", "new");

		assertEquals("b~new^", wh.returnFromTimeStamp("1", time, "a"));
		assertEquals("", wh.returnFromTimeStamp("1", time, "b"));
		assertTrue(wh.hasUpdated("1", time, "a"));
		assertFalse(wh.hasUpdated("1", time, "b"));
		assertEquals("", wh.returnFromTimeStamp("9", 0, "a"));
		assertFalse(wh.hasUpdated("9", 0, "a"));
	}

	@Test
	public void channelInsertDropsExpiredPackets()
	{
		Channel c = new Channel("1");
		Packet expired = new Packet("a", "old");
		// The expected result means that an insert drops a packet aged 3.5 s and keeps one aged
		// 2.5 s; the new packet is added after the kept one.
		expired.timestamp = new Date(System.currentTimeMillis() - 3500);
		Packet fresh = new Packet("a", "recent");
		fresh.timestamp = new Date(System.currentTimeMillis() - 2500);
		c.insert(expired);
		c.insert(fresh);
		c.insert(new Packet("b", "new"));

		assertEquals(2, c.getPackets().size());
		assertEquals("recent", ((Packet)c.getPackets().elementAt(0)).getContents());
	}

	@Test
	public void userKeepsACheckOutTimePerChannel() throws Exception
	{
		User u = new User("a");
		// A channel that was never updated reports 0.
		assertEquals(0, u.getCheckOutTime("1"));

		long before = System.currentTimeMillis();
		u.updateCheckOutTime("1");
		long first = u.getCheckOutTime("1");
		assertTrue(first >= before);
		assertEquals(0, u.getCheckOutTime("2"));

		Thread.sleep(5);
		u.updateCheckOutTime("2");
		u.updateCheckOutTime("1");
		// Updating channel 2 leaves channel 1's time alone, and each update replaces the earlier
		// time for that channel.
		assertTrue(u.getCheckOutTime("1") > first);
		assertEquals(2, u.getNumberOfChannels());
	}
}
