/*
 * Starts a standalone Axis HTTP server on a free loopback port with the server-config.wsdd
 * deployment, then calls the deployed service through the generated locator and stub and checks
 * the exact reply strings. The server, URL and proxy are shared statics, so every test talks to
 * the same running service and its accumulated state. Each test therefore uses its own user ids to
 * stay independent.
 */
package ralvarix.server.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.apache.axis.client.Call;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs the service deployed by the project's server-config.wsdd and calls it over SOAP
public class OmniEditServiceTest
{
	private static SimpleAxisServer server;
	private static URL url;
	private static OmniEdit port;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Port 0 lets the operating system pick a free port, and the socket listens on loopback
		// only. The chosen port is read back when the URL is built.
		ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider("server-config.wsdd"));
		server.setServerSocket(socket);
		server.start(true);
		url = new URL("http://127.0.0.1:" + socket.getLocalPort() + "/axis/services/OmniEdit");
		port = new OmniEditServiceLocator().getOmniEdit(url);
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop();
	}

	@Test
	public void uploadAnswersForItsChannelAndCreatesNewUsers() throws Exception
	{
		// The first request from an unseen id is prefixed with "<id> was created and"; mode U
		// uploads the packet.
		assertEquals("up1 was created and MOVE Channel request was Successful", port.move("up1", "U", "a"));
		assertEquals("MARK Channel request was Successful", port.mark("up1", "U", "b"));
		assertEquals("FIND Channel request was Successful", port.find("up1", "U", "c"));
		assertEquals("SELECT Channel request was Successful", port.select("up1", "U", "d"));
		// An upload whose packet is the text "null" is expected to be reported as unsuccessful.
		assertEquals("MOVE Channel request was Unsuccessful", port.move("up1", "U", "null"));
		assertEquals("null was created and FIND Channel request was Unsuccessful", port.find("null", "U", "e"));
	}

	@Test
	public void downloadReturnsOnlyWhatOtherUsersSentSince() throws Exception
	{
		port.mark("down1", "U", "first");
		// Mode D downloads; the first download returns every packet other users have sent on the
		// channel, each written as id~contents^.
		String all = port.mark("down2", "D", "");
		assertTrue(all, all.startsWith("down2 was created and "));
		assertTrue(all, all.contains("down1~first^"));

		// A repeat download with nothing new since the last one is reported as unsuccessful.
		assertEquals("MARK Channel request was Unsuccessful", port.mark("down2", "D", ""));
		// The pause puts the next uploads strictly after down2's last check-out time.
		Thread.sleep(5);
		port.mark("down2", "U", "own");
		port.mark("down1", "U", "second");
		// down2's own upload "own" is left out, and down1's earlier "first" is not repeated.
		assertEquals("down1~second^", port.mark("down2", "D", ""));
	}

	@Test
	public void unknownModeIsAnErrorAndForgetsOnlyANewUser() throws Exception
	{
		port.find("mode1", "U", "a");
		assertEquals("Error: Request for unknown mode or channel received", port.find("mode1", "X", "a"));
		// The missing "was created" prefix shows that the mode error did not forget the existing
		// user mode1.
		assertEquals("FIND Channel request was Successful", port.find("mode1", "U", "a"));
		assertEquals("Error: Request for unknown mode or channel received", port.find("mode2", "X", "a"));
		// The new user mode2 was not kept after the error, so this call creates it again.
		assertEquals("mode2 was created and FIND Channel request was Successful", port.find("mode2", "U", "a"));
	}

	@Test
	public void clientProgramUploadsToEachChannel() throws Exception
	{
		// The client program is expected to upload "come again" as id567 on all four channels.
		OmniMain.main(new String[] {"-l", url.toString()});

		assertTrue(port.move("main1", "D", "").contains("id567~come again^"));
		assertTrue(port.mark("main1", "D", "").contains("id567~come again^"));
		assertTrue(port.find("main1", "D", "").contains("id567~come again^"));
		assertTrue(port.select("main1", "D", "").contains("id567~come again^"));
	}

	@Test
	public void testOperationAnswers() throws Exception
	{
		// A plain Call is used because the stub has no method for the test operation.
		Call call = new Call(url);
		call.setOperationName(new javax.xml.namespace.QName("urn:src", "test"));
		assertEquals("TEST() function successfully called", call.invoke(new Object[] {"hello"}));
	}
}
