/*
 * Keeps one named channel's packets in a Vector and ages them out: each insert first drops packets
 * older than three seconds, and readers pick packets that arrived after a given time, either to
 * copy them or to ask whether anyone but a given user posted.
 */
package ralvarix.server.src;

import java.util.Date;
import java.util.Vector;

public class Channel 
{
	private final long expireTime = 3000;	// in milliseconds
	
	private String name;
	private Vector packets;
	
	public Channel(String id)
	{
		name = id;
		packets = new Vector();
	}
	
	public String getName()
	{
		return name;
	}
	
	public Vector getPackets()
	{
		return packets;
	}
	
	public int insert(Packet p)
	{
		maintain();
		
		if (packets.add(p))
			return 0;
		else
			return -1;
	}

	public void clear()
	{
		packets.clear();
	}
	
	// crawl through and remove all packets with expired timestamps
	public void maintain()
	{
		// A packet that arrived more than 3000 ms before now is expired; insert calls this before
		// adding, so until the next insert on this channel, reads can still see older packets.
		long expireDate = (new Date()).getTime() - expireTime;
		
		synchronized (packets)
		{
			// Walks from the end so that removing an element does not shift the ones still to be
			// checked.
			int index = packets.size() - 1;
			
			while (index >= 0)
			{			
				if ( ((Packet)packets.elementAt(index)).getArrivalTime().getTime() < expireDate )
					packets.removeElementAt(index);
				index--;
			}
		}
	}
	
	public boolean hasUpdated(long timestamp, String userid)
	{
		Vector v = getPacketsFromTime(timestamp);
		
		for (int i = 0; i < v.size(); i++)
		{
			if (!(((Packet)v.elementAt(i)).getOwner().equals(userid)))
				return true;
		}
		
		return false;
	}
	
	public Vector getPacketsFromTime(long timestamp)
	{
		Vector v = new Vector();
		
		synchronized (packets)
		{
			for (int i = 0; i < packets.size(); i++)
			{
				Packet p = (Packet)packets.elementAt(i);
				if (p.getArrivalTime().getTime() > timestamp)
					v.addElement(p);
			}
		}
		
		return v;
	}
	
}
