/*
 * Implements Warehouse as a list of Channel objects looked up by name: insert wraps the text in a
 * Packet stamped now and creates the channel on first use, and the read methods find the channel,
 * pick all or newer packets, and flatten those from other users into one string. Unknown channels
 * read as empty or not updated rather than as errors.
 */
package ralvarix.server.src;

import java.util.Enumeration;
import java.util.Vector;

public class OmniWarehouse implements Warehouse 
{	
	/**
	 * Names are unique in this list because insert adds a channel only when getChannel finds none.
	 */
	private Vector channels = null;
	
	public OmniWarehouse()
	{
		channels = new Vector();
	}
	
	// return 0 on success, -1 on failure
	public int insert(String channel, String user, String text)
	{
		Packet p = null;
		Channel c = null;
		int error = 0;
		
		// package user and text into a packet
		p = new Packet(user, text);
		
		// get the channel to place packet in
		c = getChannel(channel);
		
		// create a new Channel if no existing one with user-specified name was found
		if (c == null)
		{
			// Created lazily, so a channel exists only after its first upload; reads before that
			// get "".
			c = new Channel(channel);
			channels.addElement(c);
		}

		// now c is associated with the channel that the packet is intended for
		// and is an actual Channel stored in the Warehouse
		error = c.insert(p);
		
		// Passes through Channel.insert's result, 0 when added and -1 otherwise.
		return error;
	}
	
	// return all packets from db found in parameter channel id
	// create a String from all Packets from the Vector pulled 
	// from the Channel with identifier matching the String "channel"
	// Examples:  "userA~this is a test string from userA^userB~reply to userA from userB^"
	public String returnAll(String channel, String user)
	{
		Channel c = null;
		Vector packets = null;
		
		// Reads the channel's stored vector, so packets older than three seconds stay included
		// until the next insert on that channel prunes them.
		c = getChannel(channel);
		
		// if channel doesn't yet exist, return an empty String
		if (c == null)
			return "";
		// get vector of packets
		else 
			packets = c.getPackets();

		// if no packets exist in valid channel, return empty string
		if (packets == null)
			return "";
		// else bundle all packets from valid channel into one String and return
		else
			return bundlePackets(packets, user);		
	}
	
	// return all packets from db found in parameter channel id with a timestamp later
	// than the given time parameter. create a String from all Packets from the Vector
	// pulled from the Channel with identifier matching the String "channel"
	// see returnAll() for example
	// Use hasUpdated() to check whether the channel holds newer packets first
	public String returnFromTimeStamp(String channel, long timestamp, String user)
	{
		// Only packets arriving strictly after timestamp are kept; an empty selection bundles to
		// "".
		Channel c = null;
		Vector packets = null;
		
		// grab particular Channel vector
		c = getChannel(channel);
		
		// if channel doesn't yet exist, return an empty String
		if (c == null)
			return "";
		// get vector of objects from proper channel
		else 
			packets = c.getPacketsFromTime(timestamp);

		// if no packets exist in valid channel or all existing packets are outdated
		// return empty string
		if (packets == null)
			return "";
		// else bundle all packets from valid channel into one String and return
		else
			return bundlePackets(packets, user);
	}
	

	// function that parses contents of vector and creates a String
	// use special character tags to be able to reconstruct vector later
	// see returnAll() for example
    private String bundlePackets(Vector p, String user)
	{
    	Packet pack = null;
    	String result = "";
    	Enumeration packageIterator = null;
    	
		// Example: packets from userA "hi" and userB "ok" requested by userA give "userB~ok^";
		// requested by a third user, "userA~hi^userB~ok^", in vector order.
		for (packageIterator = p.elements(); packageIterator.hasMoreElements();)
		{
			pack = (Packet)packageIterator.nextElement();
			
			// skip any packets owned by the user requesting info because they are 
			// responsible for those changes to begin with
			if (pack.getOwner().compareTo(user) != 0)
			{
				result = result.concat(pack.getOwner() + "~" + pack.getContents() + "^");
			}
		}
		
		return result;
	}
	
	
	// for users to check if a channel has been updated since their last update
	public boolean hasUpdated(String channel, long ts, String user)
	{
		// A missing channel reports false, which download treats as nothing new.
		Channel c = getChannel(channel);

		// if channel doesn't exist, return false
		if (c == null)
			return false;
		// else return true/false on update by other users since ts
		else
			return c.hasUpdated(ts, user);
	}

	
	// private helper function
	private Channel getChannel(String id)
	{
		Channel c = null;
		Enumeration channelIt = null;
		
		// Grab the correct channel as specified by the channel (client) without changing the order of elements in channels
		if (channels.isEmpty())
			return null;
		else
		{
			for (channelIt = channels.elements(); channelIt.hasMoreElements();)
			{
				c = (Channel)channelIt.nextElement();
				// A compareTo result of zero means the names are equal strings; the first match is
				// returned.
				if (c.getName().compareTo(id) == 0)
					return c;
			}
			
			return null;
		}
	}
	
}
