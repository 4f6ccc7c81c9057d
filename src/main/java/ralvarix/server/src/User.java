/*
 * Tracks, for one user id, when they last downloaded each channel, as a Vector of
 * ChannelTimeStruct entries searched by channel name. updateCheckOutTime sets an entry to now or
 * adds one stamped now, and getCheckOutTime reads it back, giving 0 for a channel never checked
 * out.
 */
package ralvarix.server.src;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class User
{
	private String id = "";		// id of user
	private Vector list = null;	// list of channels user is associated with
	
	public User(String log)
	{
		id = log;
		list = new Vector();
	}
	
	public String getId()
	{
		return id;
	}
	
	public void updateCheckOutTime(String channel)
	{
		boolean none = false; // true if either user's list is empty or no mapping exists for specified channel
		ChannelTimeStruct temp = null;
		
		// The empty check only saves a search; getCTS also returns null on an empty list, so both
		// paths end in adding a new entry.
		if (!list.isEmpty())
		{
			// grab the current mapping of this channel, if it exists
			temp = getCTS(channel);
		
			if (temp == null) // if the specified channel hasn't been saved yet, setup new mapping right away
				none = true;
			else
				temp.setCheckOutTime(); // else if channel has already been saved, simply update the time
		}
		// if this is the first time checking out anything for this user, set up both the channel and its time
		else
			none = true;
		
		// For first time users, create a memory space for current valid channel
		temp = null;
		// At most one entry per channel, since a new one is added only when getCTS found none.
		if (none)
		{
			temp = new ChannelTimeStruct(channel);
			list.addElement(temp);
		}
	}
	
	public long getCheckOutTime(String channel)
	{
		ChannelTimeStruct temp = null;
		
		// grab the mapping of this channel
		temp = getCTS(channel);
		
		// Zero makes the download path treat every stored packet as newer than the last checkout.
		if (temp == null)
			return 0;
		else
			return temp.getCheckOutTime();
	}
	
	private ChannelTimeStruct getCTS(String chan)
	{
		ChannelTimeStruct temp = null;
		Enumeration eNum = null;
		
		// grab the mapping of this channel if it exists, if not return null
		if (list.isEmpty())
			return null;
		else
		{
			// this will find the specific channel rather than assume order of struct
			// elements retrieved is based on problem-specific criteria of the order of
			// insertion accurately associating the channel with the time
			for (eNum = list.elements(); eNum.hasMoreElements();)
			{
				temp = (ChannelTimeStruct)eNum.nextElement();
				// Exact string match on the channel name; the first match wins.
				if (temp.getChannel().compareTo(chan) == 0)
					return temp;
			}
			
			return null;
		}
	}
	
	public int getNumberOfChannels()
	{
		return list.size();
	}
	
	// for debug purposes
	public void printContents()
	{
		int i = 0;
		ChannelTimeStruct temp = null;
		Enumeration eNum = null;
		
		if (list.isEmpty())
			System.out.println("nothing");
		else
			for (eNum = list.elements(); eNum.hasMoreElements();)
			{
				temp = (ChannelTimeStruct)eNum.nextElement();
				System.out.println(i);
				System.out.println(temp.getChannel());
				i++;
			}
	}
	
	
	// private inner class for storing channel and its last checkout time
	private class ChannelTimeStruct
	{
		private String channel = "";	// name string of channel that has been checked out
		private Date checkOutTime = null;
		
		public ChannelTimeStruct(String c)
		{
			channel = c;
			// A new entry is stamped when created, so adding it records the checkout time.
			checkOutTime = new Date();
		}
		
		public String getChannel()
		{
			return channel;
		}
		
		public long getCheckOutTime()
		{
			return checkOutTime.getTime();
		}
		
		public void setCheckOutTime()
		{
			// Updates the existing Date in place rather than replacing it.
			checkOutTime.setTime(System.currentTimeMillis());
		}
	}
}
