/*
 * UT stand-in: a plain stand-in for the satellite user terminal, a device that is not here. It is
 * not the UT's software: a small TCP server that answers the AT commands (3GPP 27.007) that the
 * MMI sends, from a simulated SIM that keeps its state while the server runs.
 *
 *   AT+CPIN?   AT+CPIN="pin"   AT+CPIN="puk","newpin"
 *   AT+CLCK="fac",mode[,"pwd"]   AT+CPWD=?   AT+CPWD="fac","old","new"
 *
 * The SIM lock (SC) is on at the start, so the SIM asks for its PIN. Three wrong PINs turn it to
 * SIM PUK. Final result: OK or +CME ERROR: <text>; a command it does not know: ERROR.
 *
 * Start: java stubs/UTStandIn.java <port>
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class UTStandIn implements Runnable
{

	public static final String PIN = "1234";
	public static final String PUK = "12345678";
	public static final String BARRING_PASSWORD = "0000";
	public static final String NETWORK_PASSWORD = "11111111";
	public static final String UT_PIN = "5678";

	private static final String INCORRECT_PASSWORD = "+CME ERROR: incorrect password";

	// A facility of the SIM or the UT: the length of its password, its password and its lock
	private static class Facility
	{
		int m_nLength;
		String m_strPassword;
		boolean m_bLocked;

		Facility(int nLength, String strPassword, boolean bLocked)
		{
			m_nLength = nLength;
			m_strPassword = strPassword;
			m_bLocked = bLocked;
		}
	}

	private final Map<String, Facility> m_facilities = new LinkedHashMap<String, Facility>();

	private final ServerSocket m_serverSocket;

	private String m_strSimState = "SIM PIN";

	private int m_nPinTries = 3;

	/**
	 * @param nPort the port on the loopback address, 0 for a free one
	 */
	public UTStandIn(int nPort) throws IOException
	{
		m_serverSocket = new ServerSocket(nPort, 50, InetAddress.getLoopbackAddress());
		m_facilities.put("SC", new Facility(8, PIN, true));
		for (String strBarring : new String[] {"AO", "OI", "OX", "AI", "IR", "AB", "AG", "AC"})
		{
			m_facilities.put(strBarring, new Facility(4, BARRING_PASSWORD, false));
		}
		m_facilities.put("PN", new Facility(8, NETWORK_PASSWORD, false));
		m_facilities.put("UT", new Facility(8, UT_PIN, true));
	}

	public int getPort()
	{
		return m_serverSocket.getLocalPort();
	}

	public static void main(String[] args) throws IOException
	{
		UTStandIn standIn = new UTStandIn(Integer.parseInt(args[0]));
		System.out.println("UT stand-in on 127.0.0.1:" + standIn.getPort());
		standIn.run();
	}

	/**
	 * Serves each link in a thread of its own until the server is closed.
	 */
	public void run()
	{
		try
		{
			while (true)
			{
				final Socket socket = m_serverSocket.accept();
				new Thread(() -> serve(socket)).start();
			}
		}
		catch (IOException ex)
		{
			// closed
		}
	}

	public void close() throws IOException
	{
		m_serverSocket.close();
	}

	private void serve(Socket socket)
	{
		try (Socket link = socket)
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.US_ASCII));
			PrintStream out = new PrintStream(link.getOutputStream(), true, "US-ASCII");
			String strLine;
			while ((strLine = reader.readLine()) != null)
			{
				if (strLine.trim().length() > 0)
				{
					out.print(answer(strLine.trim()).replace("\n", "\r\n") + "\r\n");
				}
			}
		}
		catch (IOException ex)
		{
			// the MMI closed the link
		}
	}

	/**
	 * @return the lines of the answer to one AT command, the final result last
	 */
	public synchronized String answer(String strCommand)
	{
		if (strCommand.equals("AT+CPIN?"))
		{
			return "+CPIN: " + m_strSimState + "\nOK";
		}
		if (strCommand.equals("AT+CPWD=?"))
		{
			StringBuilder list = new StringBuilder();
			for (Map.Entry<String, Facility> entry : m_facilities.entrySet())
			{
				list.append(list.length() == 0 ? "" : ",").append("(\"" + entry.getKey() + "\"," + entry.getValue().m_nLength + ")");
			}
			return "+CPWD: " + list + "\nOK";
		}
		int nEquals = strCommand.indexOf('=');
		if (nEquals < 0)
		{
			return "ERROR";
		}
		String[] arrArgs = strCommand.substring(nEquals + 1).replace("\"", "").split(",");
		switch (strCommand.substring(0, nEquals))
		{
			case "AT+CPIN":
				return enterPin(arrArgs);
			case "AT+CLCK":
				return lock(m_facilities.get(arrArgs[0]), arrArgs);
			case "AT+CPWD":
				return changePassword(m_facilities.get(arrArgs[0]), arrArgs);
			default:
				return "ERROR";
		}
	}

	private String enterPin(String[] arrArgs)
	{
		Facility sim = m_facilities.get("SC");
		if (m_strSimState.equals("SIM PIN") && arrArgs.length == 1)
		{
			if (arrArgs[0].equals(sim.m_strPassword))
			{
				m_strSimState = "READY";
				m_nPinTries = 3;
				return "OK";
			}
			if (--m_nPinTries == 0)
			{
				m_strSimState = "SIM PUK";
			}
			return INCORRECT_PASSWORD;
		}
		if (m_strSimState.equals("SIM PUK") && arrArgs.length == 2)
		{
			if (!arrArgs[0].equals(PUK))
			{
				return INCORRECT_PASSWORD;
			}
			sim.m_strPassword = arrArgs[1];
			m_strSimState = "READY";
			m_nPinTries = 3;
			return "OK";
		}
		return m_strSimState.equals("READY") ? "+CME ERROR: operation not allowed" : "+CME ERROR: " + m_strSimState + " required";
	}

	private String lock(Facility facility, String[] arrArgs)
	{
		if (facility == null || arrArgs.length < 2)
		{
			return "+CME ERROR: operation not supported";
		}
		if (arrArgs[1].equals("2"))
		{
			return "+CLCK: " + (facility.m_bLocked ? 1 : 0) + "\nOK";
		}
		if (arrArgs.length < 3 || !arrArgs[2].equals(facility.m_strPassword))
		{
			return INCORRECT_PASSWORD;
		}
		facility.m_bLocked = arrArgs[1].equals("1");
		return "OK";
	}

	private String changePassword(Facility facility, String[] arrArgs)
	{
		if (facility == null || arrArgs.length < 3)
		{
			return "+CME ERROR: operation not supported";
		}
		if (!arrArgs[1].equals(facility.m_strPassword))
		{
			return INCORRECT_PASSWORD;
		}
		facility.m_strPassword = arrArgs[2];
		return "OK";
	}

}
