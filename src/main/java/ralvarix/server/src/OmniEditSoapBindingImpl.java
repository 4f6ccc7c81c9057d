/*
 * Serves the four SOAP operations on one shared warehouse of channels: each call registers an
 * unknown user id, then either stores the packet text in that operation's channel ("U") or returns
 * the packets other users added since the caller's last download on it ("D"). Users with their
 * per-channel checkout times live in a static table and packets in a static warehouse, so every
 * instance shares them. Replies are plain strings: a status line from returnMessage, or packets
 * bundled as owner~text^ pieces.
 */
package ralvarix.server.src;

import java.rmi.RemoteException;
import java.util.Hashtable;

public class OmniEditSoapBindingImpl implements OmniEdit
{

    
    // CONSTANTS NEEDED TO REFERENCE CHANNELS
    private final String MOVE_CHANNEL = "1";
    /**
     * Channel keys are numeric strings because returnMessage parses them with Integer.parseInt and
     * switches on 1 to 4; UNKNOWN, "5", hits the default case and yields the error text.
     */
    private final String MARK_CHANNEL = "2";
    private final String FIND_CHANNEL = "3";
    private final String SELECT_CHANNEL = "4";
    private final String UNKNOWN = "5";
    
    /**
     * Static fields outlive each request, so one instance or many see the same users and packets.
     */
    private static OmniWarehouse omniWh = new OmniWarehouse();     // adapter class; warehouse for omnipackets
    private static Hashtable userList = new Hashtable();    // list of users and their checkout times
    
    /**
     * <p/>
     * This function handles all MOVE to be received and returned by the server.
     * Returns a status message or the requested packets.
     *
     * @param id Id of user for synchronization purposes
     * @param mode string representing what type of operation is to be performed
     * @param packet incoming packet from client
     *
     * @return status message or serialized packets
     */
    public String move(String id, String mode, String packet) throws RemoteException
    {  
    	String returnMessage = "";
    	// if newly instantiated user, add to userlist and set returnMessage so 
    	// user knows they were added
    	boolean newUser = addUser(id);
    	
    	if (newUser)
    		returnMessage += id + " was created and ";
    	
    	// handle appropriate download or upload of MOVE packet
    	if (mode.equals("U"))
    	{
    		returnMessage += upload(MOVE_CHANNEL, id, packet);
    	}
    	else if (mode.equals("D"))
    	{
    		returnMessage += download(MOVE_CHANNEL, id, newUser);
    		((User)userList.get(id)).updateCheckOutTime(MOVE_CHANNEL);
    	}
    	else
    	{
    		// Any mode other than "U" or "D" replaces the whole message, dropping the "was
    		// created" prefix, and unregisters a user created by this call, so the next valid call
    		// still treats them as new.
    		returnMessage = returnMessage(false, UNKNOWN);
    		if (newUser)
    			userList.remove(id);
    	}
    	
        return returnMessage;
    }

    
    /**
     * <p/>
     * This function handles all FIND to be received and returned by the server.
     * Returns a status message or the requested packets.
     *
     * @param id Id of user for synchronization purposes
     * @param mode string representing what type of operation is to be performed
     * @param packet incoming packet from client
     *
     * @return status message or serialized packets
     */
    public String find(String id, String mode, String packet) throws RemoteException
    {  
    	// Same steps as move, with FIND_CHANNEL as the channel key.
    	boolean newUser = false;
    	String returnMessage = "";
    	
    	// if newly instantiated user, add to userlist and set returnMessage so 
    	// user knows they were added
    	newUser = addUser(id);
    	
    	if (newUser)
    		returnMessage += id + " was created and ";
    	
    	// handle appropriate download or upload of packet
    	if (mode.equals("U"))
    	{
    		returnMessage += upload(FIND_CHANNEL, id, packet);
    	}
    	else if (mode.equals("D"))
    	{
    		returnMessage += download(FIND_CHANNEL, id, newUser);
    		((User)userList.get(id)).updateCheckOutTime(FIND_CHANNEL);
    	}
    	else
    	{
    		returnMessage = returnMessage(false, UNKNOWN);
    		if (newUser)
    			userList.remove(id);
    	}
    	
        return returnMessage;
    }

    
    /**
     * <p/>
     * This function handles all MARK to be received and returned by the server.
     * Returns a status message or the requested packets.
     *
     * @param id Id of user for synchronization purposes
     * @param mode string representing what type of operation is to be performed
     * @param packet incoming packet from client
     *
     * @return status message or serialized packets
     */
    public String mark(String id, String mode, String packet) throws RemoteException
    {  
    	// Same steps as move, with MARK_CHANNEL as the channel key.
    	boolean newUser = false;
    	String returnMessage = "";
    	
    	// if newly instantiated user, add to userlist and set returnMessage so 
    	// user knows they were added
    	newUser = addUser(id);
    	
    	if (newUser)
    		returnMessage += id + " was created and ";
    	
    	// handle appropriate download or upload of packet
    	if (mode.equals("U"))
    	{
    		returnMessage += upload(MARK_CHANNEL, id, packet);
    	}
    	else if (mode.equals("D"))
    	{
    		returnMessage += download(MARK_CHANNEL, id, newUser);
    		((User)userList.get(id)).updateCheckOutTime(MARK_CHANNEL);
    	}
    	else
    	{
    		returnMessage = returnMessage(false, UNKNOWN);
    		if (newUser)
    			userList.remove(id);
    	}
    	
        return returnMessage;
    }

    
    /**
     * <p/>
     * This function handles all SELECT to be received and returned by the server.
     * Returns a status message or the requested packets.
     *
     * @param id Id of user for synchronization purposes
     * @param mode string representing what type of operation is to be performed
     * @param packet incoming packet from client
     *
     * @return status message or serialized packets
     */
    public String select(String id, String mode, String packet) throws RemoteException
    {  
    	// Same steps as move, with SELECT_CHANNEL as the channel key.
    	boolean newUser = false;
    	String returnMessage = "";
    	
    	// if newly instantiated user, add to userlist and set returnMessage so 
    	// user knows they were added
    	newUser = addUser(id);
    	
    	if (newUser)
    		returnMessage += id + " was created and ";
    	
    	// handle appropriate download or upload of packet
    	if (mode.equals("U"))
    	{
    		returnMessage += upload(SELECT_CHANNEL, id, packet);
    	}
    	else if (mode.equals("D"))
    	{
    		returnMessage += download(SELECT_CHANNEL, id, newUser);
    		((User)userList.get(id)).updateCheckOutTime(SELECT_CHANNEL);
    	}
    	else
    	{
    		returnMessage = returnMessage(false, UNKNOWN);
    		if (newUser)
    			userList.remove(id);
    	}
    	
        return returnMessage;
    }

    /**
     * Not part of the OmniEdit interface; returns a fixed string whatever the input.
     */
    public String test(String input) throws RemoteException
    {
         return "TEST() function successfully called";
    }
    
    
    
    // Take input and place it in its appropriate channel
    private String upload(String channel, String owner, String input)
    {
    	// var input will be "null" in case of invalid operation
    	if ( (owner.equals("null")) || (input.equals("null")) )
    	{
    		return returnMessage(false, channel);
    	}
    	else
    	{
    		// The success message that follows does not depend on insert's return value.
    		omniWh.insert(channel, owner, input);
    		return returnMessage(true, channel);
    	}
    }
    
    
    // return fresh updated packets from appropriate channel
    private String download(String channel, String owner, boolean newUser)
    {
    	String output = "";
    	
    	// if user is new or never downloaded before, return all packets from warehouse
    	if (newUser)
    	{
    		// A new user gets every stored packet on the channel not owned by them, since no
    		// checkout time exists for them yet.
    		output = omniWh.returnAll(channel, owner);
    	}
    	// else just return additional packets that came in since last checkout
    	else
    	{
    		// Returns 0 when this user has never downloaded this channel, so every packet still
    		// stored qualifies as newer.
    		long time = ((User)userList.get(owner)).getCheckOutTime(channel);
    	
    		// hasUpdated looks only for packets from other users, so a channel holding just the
    		// caller's own uploads leaves output empty and reports Unsuccessful.
    		if (omniWh.hasUpdated(channel, time, owner))
    		{
    			output = omniWh.returnFromTimeStamp(channel, time, owner);
    		}
    	}
    	
    	// an empty output means there was nothing new for this user on the channel
    	if (output.equals(""))
    		return returnMessage(false, channel);
    	else
    		return output;
    }
    
    
    // return true if user successfully added, false if already exists
    private boolean addUser(String id)
    {
    	// add user
    	if (!userList.containsKey(id))
    	{
    		// A repeated id leaves the existing User and its checkout times untouched.
    		User user = new User(id);
			userList.put(id, user);
    		return true;
    	}
    	else
    		return false;
    }

    
    // for debug purposes
    private int size()
   	{
   		return userList.size();
   	}
    
    
    private String returnMessage(boolean success, String channel)
    {
    	// Throws NumberFormatException if channel is not a decimal string; every caller here
    	// passes one of the numeric constants.
    	int chn = Integer.parseInt(channel);
    	
    	if (success)
    	{
    		// Example: success with "3" returns the FIND text; "5" returns the same error text in
    		// both branches.
    		switch(chn)
    		{
    			case 1:
    				return "MOVE Channel request was Successful";
    				
    			case 2:
    				return "MARK Channel request was Successful";
    				
    			case 3:
    				return "FIND Channel request was Successful";
    				
    			case 4:
    				return "SELECT Channel request was Successful";
    				
    			default:
    				return "Error: Request for unknown mode or channel received";
    		}
    	}
    	else
    	{
    		switch(chn)
    		{
    			case 1:
    				return "MOVE Channel request was Unsuccessful";
    				
    			case 2:
    				return "MARK Channel request was Unsuccessful";
    				
    			case 3:
    				return "FIND Channel request was Unsuccessful";
    				
    			case 4:
    				return "SELECT Channel request was Unsuccessful";
    				
    			default:
    				return "Error: Request for unknown mode or channel received";
    		}
    	}
    }
}
