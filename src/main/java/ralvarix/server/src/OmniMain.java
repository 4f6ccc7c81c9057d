/*
 * Command-line test client: it reads an optional endpoint from the Axis options, then for MOVE,
 * MARK, FIND and SELECT in turn makes a fresh stub with session upkeep on, uploads a fixed text as
 * user "id567", prints the reply and fails if the reply is null.
 */
package ralvarix.server.src;

import java.net.URL;

import org.apache.axis.utils.Options;

public class OmniMain 
{
    public final static int MOVE = 1;
	public final static int MARK = 2;
	public final static int FIND = 3;
	public final static int SELECT = 4;
	/**
	 * TEST has no case in doit, so passing it gives "no command issued" without a remote call.
	 */
	public final static int TEST = 5;
	
    

    private static String doit(OmniEdit   port, int command) throws Exception {


		// Local Variable Declarations
		String input = "";
        String userid = "id567";
        String upload = "U";
        // Every command runs in upload mode; setting this to "D" would fetch packets instead of
        // storing input.
        String transaction = upload;      // default transaction
        String output = "";
        
        // The idea is that the client will initiate a transaction with 
        // one of the four classes, indicating with UPLOAD or DOWNLOAD
        // the kind of transaction required.
        switch (command)
        {
        	case MOVE:
        		input = "come again";
        		output = port.move(userid, transaction, input);
        	    break;

			case MARK:
				input = "come again";
				output = port.mark(userid, transaction, input);
				break;

			case FIND:
				input = "come again";
				output = port.find(userid, transaction, input);
				break;

			case SELECT:
				input = "come again";
				output = port.select(userid, transaction, input);
				break;

			default:
				output = "no command issued";
				break;
        }
        	
    	// Printed before main checks for null, so a null reply shows as "null".
    	System.err.println(">> Result: " + output + "\n");
    	
        
        return output;
    }

    public static void main(String [] args) throws Exception {

        // Axis Options parses the command-line flags; the locator's address is set as the fallback
        // URL.
        Options options = new Options(args);

        OmniEditService  service = new OmniEditServiceLocator();
        options.setDefaultURL(service.getOmniEditAddress() );
        

        // getURL yields the given URL or that default, and a malformed one throws
        // MalformedURLException here.
        URL endpoint = new URL(options.getURL());
        
        /****************************************************
		Different Combinations of Test Scenarios below.
        *****************************************************/
        
        OmniEdit   port = null;
        if (endpoint == null)
            port = service.getOmniEdit();
        else
            port = service.getOmniEdit(endpoint);

		// test session maintenance (HttpSession)
		((OmniEditSoapBindingStub) port).setMaintainSession(true);
		String o1 = doit(port, MOVE);
		// On a fresh server, o1 is "id567 was created and MOVE Channel request was Successful" and
		// o2 is "MARK Channel request was Successful", since the first call registered the user.
		if (o1 == null)
		{
			String s = "Session test expected non-null response, got " + o1;
			throw new Exception(s);
		}

		port = null;
		if (endpoint == null)
			port = service.getOmniEdit();
		else
			port = service.getOmniEdit(endpoint);

		// test session maintenance (HttpSession)
		((OmniEditSoapBindingStub) port).setMaintainSession(true);
		String o2 = doit(port, MARK);
		if (o2 == null)
		{
			String s = "Session test expected non-null response, got " + o2;
			throw new Exception(s);
		}

		port = null;
		if (endpoint == null)
			port = service.getOmniEdit();
		else
			port = service.getOmniEdit(endpoint);

		// test session maintenance (HttpSession)
		((OmniEditSoapBindingStub) port).setMaintainSession(true);
		String o3 = doit(port, FIND);
		if (o3 == null)
		{
			String s = "Session test expected non-null response, got " + o3;
			throw new Exception(s);
		}

		port = null;
		if (endpoint == null)
			port = service.getOmniEdit();
		else
			port = service.getOmniEdit(endpoint);

		// test session maintenance (HttpSession)
		((OmniEditSoapBindingStub) port).setMaintainSession(true);
		String o4 = doit(port, SELECT);
		if (o4 == null)
		{
			String s = "Session test expected non-null response, got " + o4;
			throw new Exception(s);
		}
	}
}
