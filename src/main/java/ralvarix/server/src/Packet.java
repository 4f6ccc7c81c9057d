/*
 * Record of one upload: owner id, text, and the server time at construction, which Channel uses as
 * its arrival time for expiry and freshness checks.
 */
package ralvarix.server.src;

import java.util.Date;

public class Packet implements Comparable
{
	String owner;		// id of creator
	Date timestamp;		// creation time
	String content;		// text information
	
	public Packet(String id, String s)
	{
		owner = id;
		content = s;
		timestamp = new Date();
	}
	
	public String getContents()
	{
		return content;
	}
	
	public Date getArrivalTime()
	{
		return timestamp;
	}
	
	public String getOwner()
	{
		return owner;
	}
	
   /**
   * Orders packets by their arrival time.
   */
	public int compareTo(Object ob) 
	{
		return timestamp.compareTo(((Packet)ob).getArrivalTime());
	}
}
