package com.weldazo.cif;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The link to the UT: sends an AT command over TCP to the address and port of the session and
 * reads the UT's reply up to its final result.
 */
public class UTConnection
{

	// Milliseconds the UT has to connect and to give its final result
	private static final int RESPONSE_TIMEOUT = 10000;

	/**
	 * @param strCommand the AT command, e.g. AT+CPIN?
	 * @return the lines of the reply; the last is the final result: OK, ERROR or +CME ERROR: text
	 */
	public static List<String> sendCommand(String strCommand) throws ConnectionException, TimeOutException
	{
		SessionInfo sessionInfo = SecurityManager.getSecurityManager().getSessionInfo();
		String strAddress = sessionInfo.getLastIP() + ":" + sessionInfo.getLastIPPort();
		try (Socket socket = new Socket())
		{
			socket.connect(new InetSocketAddress(sessionInfo.getLastIP(), Integer.parseInt(sessionInfo.getLastIPPort())),
					RESPONSE_TIMEOUT);
			socket.setSoTimeout(RESPONSE_TIMEOUT);
			OutputStream outputStream = socket.getOutputStream();
			outputStream.write((strCommand + "\r\n").getBytes(StandardCharsets.US_ASCII));
			outputStream.flush();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
			List<String> replyList = new ArrayList<String>();
			String strLine;
			while ((strLine = reader.readLine()) != null)
			{
				strLine = strLine.trim();
				if (strLine.length() > 0)
				{
					replyList.add(strLine);
				}
				if (strLine.equals("OK") || strLine.equals("ERROR") || strLine.startsWith("+CME ERROR"))
				{
					return replyList;
				}
			}
			throw new ConnectionException("The UT at " + strAddress + " closed the link before answering " + strCommand);
		}
		catch (SocketTimeoutException ex)
		{
			throw new TimeOutException("The UT at " + strAddress + " did not answer " + strCommand + " in time");
		}
		catch (IOException ex)
		{
			throw new ConnectionException("The UT cannot be reached at " + strAddress);
		}
	}

}
