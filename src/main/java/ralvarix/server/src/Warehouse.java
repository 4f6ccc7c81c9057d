/*
 * Storage contract for channel packets per user: insert, read all or newer, and check for newer
 * ones.
 */
package ralvarix.server.src;

public interface Warehouse
{
	public int insert(String channel, String user, String text);
	public String returnAll(String channel, String user);
	public boolean hasUpdated(String channel, long timestamp, String user);
	public String returnFromTimeStamp(String channel, long timestamp, String user);
}
